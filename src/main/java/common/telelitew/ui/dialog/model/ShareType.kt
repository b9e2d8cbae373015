/*
 * Lists the kinds of content a share can carry.
 */
package common.telelitew.ui.dialog.model

enum class ShareType {
    IMAGE, AUDIO, VIDEO, TEXT, HTML
}
