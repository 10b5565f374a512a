/*
 * Generic response holder with an error code and message, an optional list of items of type T, an
 * access token and an expiry string, and able to travel through a Parcel. The Parcel layout is
 * errcode, errmsg, then a list-presence flag followed by the size and each item when present, then
 * access_token and expires_in. Creator.createFromParcel reads them back in exactly that order.
 */
package com.nortator.galnonor.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class WXApiResponse<T> implements Parcelable {
    public static final int $stable = 8;
    public static final Parcelable.Creator<WXApiResponse<?>> CREATOR = new Creator();
    private String access_token;
    private int errcode;
    private String errmsg;
    private String expires_in;
    private List<? extends T> item_list;

    public WXApiResponse() {
        this(0, null, null, null, null, 31, null);
    }

    public WXApiResponse(int errcode, String errmsg, List<? extends T> item_list, String access_token, String expires_in) {
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.item_list = item_list;
        this.access_token = access_token;
        this.expires_in = expires_in;
    }

    /**
     * Each set bit of mask swaps in a default: 1 makes errcode -1, 2 makes errmsg "", and 4, 8 and
     * 16 make the list, token and expiry null. The no-arg constructor passes 31, which sets all
     * five bits.
     */
    public WXApiResponse(int errcode, String errmsg, List item_list, String access_token, String expires_in, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1 : errcode, (mask & 2) != 0 ? "" : errmsg, (mask & 4) != 0 ? null : item_list, (mask & 8) != 0 ? null : access_token, (mask & 16) != 0 ? null : expires_in);
    }

    public final String getAccess_token() {
        return this.access_token;
    }

    public final int getErrcode() {
        return this.errcode;
    }

    public final String getErrmsg() {
        return this.errmsg;
    }

    public final String getExpires_in() {
        return this.expires_in;
    }

    /**
     * Returns the stored list itself with an unchecked cast, and its elements are not checked
     * against T.
     */
    public final List<T> getItem_list() {
        return (List<T>) this.item_list;
    }

    public final void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public final void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public final void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public final void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public final void setItem_list(List<? extends T> item_list) {
        this.item_list = item_list;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override
        public final WXApiResponse createFromParcel(Parcel parcel) {
            ArrayList itemList;
            int errcode = parcel.readInt();
            String errmsg = parcel.readString();
            // A 0 flag means the list was null. A 1 followed by size 0 gives an empty ArrayList,
            // so null and empty stay distinct.
            int hasList = parcel.readInt();
            if (hasList == 0) {
                itemList = null;
            } else {
                int size = parcel.readInt();
                // A negative size from a malformed Parcel makes the ArrayList constructor throw
                // IllegalArgumentException before the loop starts.
                itemList = new ArrayList(size);
                int i = 0;
                while (i != size) {
                    i++;
                    itemList.add(parcel.readValue(WXApiResponse.class.getClassLoader()));
                }
            }
            // The two strings left in the Parcel are read here, after the list, matching the write
            // order.
            return new WXApiResponse(errcode, errmsg, itemList, parcel.readString(), parcel.readString());
        }

        @Override
        public final WXApiResponse[] newArray(int size) {
            return new WXApiResponse[size];
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
        List<? extends T> list = this.item_list;
        if (list == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(list.size());
            for (T item : list) {
                dest.writeValue(item);
            }
        }
        dest.writeString(this.access_token);
        dest.writeString(this.expires_in);
    }
}
