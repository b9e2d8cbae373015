/*
 * Describes one promoted app entry: Gson fills its fields from JSON, and it can be passed through
 * an Android Parcel. Titles and short descriptions are lists, and getRandomTitle and getRandomDes
 * each pick one entry to show. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because Parcel values carry no names.
 */
package common.telelitew.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import common.telelitew.util.RandomUtil

class DudeModel : Parcelable {
    @SerializedName("small_icon")
    var small_icon: String? = null

    @SerializedName("rate")
    var rate = 0f

    @SerializedName("feature_banner")
    var feature_banner: String? = null

    @SerializedName("large_banner")
    var large_banner: String? = null

    @SerializedName("action_button")
    var action_button: String? = null

    @SerializedName("package_name")
    var package_name: String? = null

    @SerializedName("url")
    var url: String? = null

    /**
     * The setter is private, so only the constructors and Gson's reflective field writes assign
     * this list.
     */
    @SerializedName("title")
    var titles: MutableList<String>? = null
        private set

    @SerializedName("short_des")
    var shortDes: MutableList<String>? = null
        private set

    @SerializedName("html")
    var html: String? = null

    /**
     * Starts both lists empty, so the random getters find a non-null list on objects built here.
     */
    constructor() {
        titles = ArrayList()
        shortDes = ArrayList()
    }

    /**
     * Returns the empty string for an empty list and the only title for one entry. Otherwise it
     * passes the bounds 0 and size - 1 to RandomUtil.getRandom; with three titles, those bounds
     * are 0 and 2.
     */
    fun getRandomTitle(): String {
        var title = ""
        if (titles!!.size > 0) {
            title = if (titles!!.size == 1) {
                titles!![0]
            } else {
                titles!![RandomUtil.getRandom(0, titles!!.size - 1)]
            }
        }
        return title
    }

    /**
     * Same selection as getRandomTitle, applied to shortDes.
     */
    fun getRandomDes(): String {
        var title = ""
        if (shortDes!!.size > 0) {
            title = if (shortDes!!.size == 1) {
                shortDes!![0]
            } else {
                shortDes!![RandomUtil.getRandom(0, shortDes!!.size - 1)]
            }
        }
        return title
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; createStringArrayList rebuilds
     * the two lists.
     */
    protected constructor(`in`: Parcel) {
        small_icon = `in`.readString()
        rate = `in`.readFloat()
        feature_banner = `in`.readString()
        large_banner = `in`.readString()
        action_button = `in`.readString()
        package_name = `in`.readString()
        url = `in`.readString()
        titles = `in`.createStringArrayList()
        shortDes = `in`.createStringArrayList()
        html = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the Parcel constructor, so a new field must be added at the
     * same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(small_icon)
        parcel.writeFloat(rate)
        parcel.writeString(feature_banner)
        parcel.writeString(large_banner)
        parcel.writeString(action_button)
        parcel.writeString(package_name)
        parcel.writeString(url)
        parcel.writeStringList(titles)
        parcel.writeStringList(shortDes)
        parcel.writeString(html)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DudeModel> = object : Parcelable.Creator<DudeModel> {
            override fun createFromParcel(`in`: Parcel): DudeModel {
                return DudeModel(`in`)
            }

            override fun newArray(size: Int): Array<DudeModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
