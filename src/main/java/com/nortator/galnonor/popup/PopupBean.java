/*
 * Immutable popup description with a title, content, image, an optional LayoutBean of buttons, a
 * status and an upgrade URL, able to travel through a Parcel. It sits inside SystemPopupResponse
 * and nests LayoutBean and its ButtonBean objects inline, so one Parcel holds the whole tree as a
 * single flat sequence of values.
 */
package com.nortator.galnonor.popup;

import android.os.Parcel;
import android.os.Parcelable;

public final class PopupBean implements Parcelable {
    public static final int $stable = 0;
    public static final Parcelable.Creator<PopupBean> CREATOR = new Creator();
    private final String content;
    private final String image;
    private final LayoutBean layout;
    private final String status;
    private final String title;
    private final String upgrade_url;

    public PopupBean(String title, String content, String image, LayoutBean layout, String status, String upgrade_url) {
        this.title = title;
        this.content = content;
        this.image = image;
        this.layout = layout;
        this.status = status;
        this.upgrade_url = upgrade_url;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getImage() {
        return this.image;
    }

    public final LayoutBean getLayout() {
        return this.layout;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUpgrade_url() {
        return this.upgrade_url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override
        public final PopupBean createFromParcel(Parcel parcel) {
            LayoutBean layoutBean;
            String title = parcel.readString();
            String content = parcel.readString();
            String image = parcel.readString();
            // A 0 flag means no layout. Otherwise the layout's fields follow at once and must be
            // consumed before status and upgrade_url.
            if (parcel.readInt() == 0) {
                layoutBean = null;
            } else {
                layoutBean = LayoutBean.CREATOR.createFromParcel(parcel);
            }
            return new PopupBean(title, content, image, layoutBean, parcel.readString(), parcel.readString());
        }

        @Override
        public final PopupBean[] newArray(int size) {
            return new PopupBean[size];
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null strings as null on the read side, so the three strings here need
        // no presence flag.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.image);
        LayoutBean layoutBean = this.layout;
        if (layoutBean == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            layoutBean.writeToParcel(dest, flags);
        }
        // status and upgrade_url come after the nested layout in the Parcel, not next to the other
        // strings.
        dest.writeString(this.status);
        dest.writeString(this.upgrade_url);
    }
}
