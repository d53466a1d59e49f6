/*
 * Holds a fixed content provider authority string as a read-only property.
 */
package plugin.part

class ContentProviderConfig constructor () {

    val authority: String = "com.tencent.shadow.contentprovider.authority"
}
