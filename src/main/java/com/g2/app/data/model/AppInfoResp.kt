/*
 * Models the app configuration response parsed by Gson and makes it parcelable. The outer type
 * only wraps InfoData, taken from the JSON key "success", and its parcel form is exactly
 * InfoData's bytes with no header of its own, so both CREATORs read the same stream. InfoData maps
 * dotted JSON keys to version, download, ad, navigation, contact and VIP icon settings.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AppInfoResp(
    @SerializedName("success") public val `data`: InfoData,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    this.`data`.writeToParcel(dest, flags)
  }

  /**
   * Non-null strings are read back with !! and throw if the parcel holds null; nullable ones
   * round-trip null unchanged.
   */
  public data class InfoData(
      @SerializedName("andro.allow") public val isAppAllow: Boolean,
      @SerializedName("andro.latest_version") public val lastVersion: String,
      @SerializedName("andro.version") public val allowVersions: String,
      @SerializedName("andro.update_details") public val updateInfo: String,
      @SerializedName("andro.downloads") public val downloads: String,
      @SerializedName("ad.img_url") public val adUrl: String,
      @SerializedName("forever.url") public val foreverUrl: String,
      @SerializedName("switch.adverts") public val isAdSwitchOn: Boolean?,
      @SerializedName("new_user.vip_hour") public val vipHour: String?,
      @SerializedName("navbar.wording") public val navTitle: String?,
      @SerializedName("navbar.link") public val navLink: String?,
      @SerializedName("andro.share_link") public val shareLink: String,
      @SerializedName("service.mail") public val serviceMail: String,
      @SerializedName("cooperate.telegram") public val tgLink: String?,
      @SerializedName("vip.icon.firstbuy") public val icFirstBuy: String?,
      @SerializedName("vip.icon.rebuy") public val icReBuy: String?,
      @SerializedName("collection_page_vip_only") public val isLockFavoritePage: Boolean?,
  ) : Parcelable {
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as ints: compareTo(false) yields 1 for true and 0 for false, matching
        // the == 1 test on read.
        dest.writeInt(this.isAppAllow.compareTo(false))
        dest.writeString(this.lastVersion)
        dest.writeString(this.allowVersions)
        dest.writeString(this.updateInfo)
        dest.writeString(this.downloads)
        dest.writeString(this.adUrl)
        dest.writeString(this.foreverUrl)
        // Nullable booleans take two ints: a presence flag, then the value only when present, so
        // null writes a single 0 and true writes 1 then 1.
        dest.writeInt(if (this.isAdSwitchOn != null) 1 else 0)
        this.isAdSwitchOn?.let { dest.writeInt(it.compareTo(false)) }
        // The nullable strings need no flag because Parcel.writeString accepts null and readString
        // returns it.
        dest.writeString(this.vipHour)
        dest.writeString(this.navTitle)
        dest.writeString(this.navLink)
        dest.writeString(this.shareLink)
        dest.writeString(this.serviceMail)
        dest.writeString(this.tgLink)
        dest.writeString(this.icFirstBuy)
        dest.writeString(this.icReBuy)
        dest.writeInt(if (this.isLockFavoritePage != null) 1 else 0)
        this.isLockFavoritePage?.let { dest.writeInt(it.compareTo(false)) }
    }

    public override fun describeContents(): Int = 0

    public companion object CREATOR : Parcelable.Creator<InfoData> {
      /**
       * Field order here must mirror writeToParcel exactly; adding a field to one side but not the
       * other shifts every later read.
       */
      public override fun createFromParcel(parcel: Parcel) = InfoData(
              isAppAllow = parcel.readInt() == 1,
              lastVersion = parcel.readString()!!,
              allowVersions = parcel.readString()!!,
              updateInfo = parcel.readString()!!,
              downloads = parcel.readString()!!,
              adUrl = parcel.readString()!!,
              foreverUrl = parcel.readString()!!,
              isAdSwitchOn = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() == 1 },
              vipHour = parcel.readString(),
              navTitle = parcel.readString(),
              navLink = parcel.readString(),
              shareLink = parcel.readString()!!,
              serviceMail = parcel.readString()!!,
              tgLink = parcel.readString(),
              icFirstBuy = parcel.readString(),
              icReBuy = parcel.readString(),
              isLockFavoritePage = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() == 1 },
          )


      public override fun newArray(size: Int) = arrayOfNulls<InfoData?>(size)
    }
  }

  /**
   * Reads InfoData straight from the parcel because the outer writer adds nothing of its own.
   */
  public companion object CREATOR : Parcelable.Creator<AppInfoResp> {
    public override fun createFromParcel(parcel: Parcel) = AppInfoResp(
            InfoData.CREATOR.createFromParcel(parcel),
        )


    public override fun newArray(size: Int) = arrayOfNulls<AppInfoResp?>(size)
  }
}
