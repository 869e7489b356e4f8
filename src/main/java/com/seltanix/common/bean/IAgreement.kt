/*
 * Read-only contract for an item that pairs a name with agreement text.
 */
package com.seltanix.common.bean

interface IAgreement{
    val name:String
    val agreement:String
}
