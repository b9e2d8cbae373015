/*
 * Five ad source kinds; AdsModel uses TYPE_EMPTY as its default type.
 */
package common.telelitew.data.model

enum class AdType {
    TYPE_GG,
    TYPE_UNITY,
    TYPE_OWNER,
    TYPE_EMPTY,
    TYPE_MAX
}
