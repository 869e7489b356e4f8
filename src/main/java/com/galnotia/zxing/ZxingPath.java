/*
 * Empty public class in the zxing package, with no fields or methods.
 */
package com.galnotia.zxing;

public class ZxingPath {
}
