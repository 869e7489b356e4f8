/*
 * Read-only contract for an image given as a nullable URL or a resource id.
 */
package com.seltanix.common.bean

interface ImageBean {
    val imageUrl: String?
    val imageRes: Int
}
