package cn.com.seltanix.merchant.bean;

/**
 * Returns a level and its upper bound, both as int.
 */
public interface BaseLevel {
    int getLevel();
    int maxLevel();
}
