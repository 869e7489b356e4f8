/*
 * Finds the class a subclass supplies for one type parameter of a generic base class: resolve
 * climbs the superclass chain building a map from type variables to their arguments, then rawClass
 * reduces the base parameter's entry to a class.
 */
package com.galnotia.cn.utill.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the class a subclass gives for a type parameter of a generic base class, following the
 * type variables through intermediate bases (e.g. the VB of BaseActivity&lt;P, VB&gt;).
 */
final class TypeArguments {
    private TypeArguments() {
    }

    static Class<?> resolve(Class<?> subclass, Class<?> base, int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = subclass;
        while (c != null && c != base) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                TypeVariable<?>[] vars = ((Class<?>) p.getRawType()).getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    // An argument that is a variable bound lower down is replaced by its binding;
                    // e.g. A extends Mid<Foo> records X to Foo, then Mid<X> extends Base<String,
                    // X> records VB to Foo, so resolve(A, Base, 1) gives Foo.
                    while (arg instanceof TypeVariable && bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    bound.put(vars[i], arg);
                }
            }
            c = c.getSuperclass();
        }
        // c is null when base is not a superclass of subclass.
        if (c == null) {
            return null;
        }
        return rawClass(bound.get(base.getTypeParameters()[index]));
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Wildcards, arrays, unbound variables and a missing binding all give null.
        return null;
    }
}
