/*
 * Wrapper holding one optional PopupBean, the root of the popup tree. It goes through a Parcel as
 * a presence flag followed by the popup's fields inline.
 */
package com.nortator.galnonor.popup;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

public final class SystemPopupResponse implements Parcelable {
    public static final int $stable = 0;
    public static final Parcelable.Creator<SystemPopupResponse> CREATOR = new Creator();
    private final PopupBean popup;

    public SystemPopupResponse() {
        this(null, 1, null);
    }

    public SystemPopupResponse(PopupBean popup) {
        this.popup = popup;
    }

    /**
     * Bit 1 of mask makes popup null, and the no-arg constructor passes 1, so it always yields an
     * empty response.
     */
    public SystemPopupResponse(PopupBean popup, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : popup);
    }

    public final PopupBean getPopup() {
        return this.popup;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override
        public final SystemPopupResponse createFromParcel(Parcel parcel) {
            // A 0 flag means no popup, and nothing further is read for it.
            return new SystemPopupResponse(parcel.readInt() == 0 ? null : PopupBean.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final SystemPopupResponse[] newArray(int size) {
            return new SystemPopupResponse[size];
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        PopupBean popupBean = this.popup;
        if (popupBean == null) {
            dest.writeInt(0);
        } else {
            // The 1 tells createFromParcel that PopupBean fields follow.
            dest.writeInt(1);
            popupBean.writeToParcel(dest, flags);
        }
    }
}
