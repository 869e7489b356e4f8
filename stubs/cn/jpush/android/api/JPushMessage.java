// Plain stand-in for the push service: the result of a tag, alias or mobile-number operation.
package cn.jpush.android.api;

public class JPushMessage {
}
