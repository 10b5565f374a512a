/*
 * Immutable description of one button: label text, an action, optional show and close flags, an
 * object id and a page name, and able to travel through a Parcel. Fields go into the Parcel in
 * constructor order: text, action, is_show, is_close, object_id, page_name.
 */
package com.nortator.galnonor.popup;

import android.os.Parcel;
import android.os.Parcelable;

public final class ButtonBean implements Parcelable {
    public static final int $stable = 0;
    public static final Parcelable.Creator<ButtonBean> CREATOR = new Creator();
    private final String action;
    private final String object_id;
    private final String page_name;
    private final String text;
    private final Integer is_close;
    private final Integer is_show;

    /**
     * The constructor order differs from the field declaration order: is_show comes before
     * is_close here and in the Parcel.
     */
    public ButtonBean(String text, String action, Integer is_show, Integer is_close, String object_id, String page_name) {
        this.text = text;
        this.action = action;
        this.is_show = is_show;
        this.is_close = is_close;
        this.object_id = object_id;
        this.page_name = page_name;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getObject_id() {
        return this.object_id;
    }

    public final String getPage_name() {
        return this.page_name;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * May return null, and unboxing it to int without a check throws NullPointerException.
     */
    public final Integer is_close() {
        return this.is_close;
    }

    public final Integer is_show() {
        return this.is_show;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override
        public final ButtonBean createFromParcel(Parcel parcel) {
            Integer isShow;
            String text = parcel.readString();
            String action = parcel.readString();
            Integer isClose = null;
            // Each nullable Integer is stored as a presence flag, then the value, so null and 0
            // differ. For example, is_show null and is_close 1 arrive as 0, 1, 1.
            if (parcel.readInt() == 0) {
                isShow = null;
            } else {
                isShow = Integer.valueOf(parcel.readInt());
            }
            if (parcel.readInt() != 0) {
                isClose = Integer.valueOf(parcel.readInt());
            }
            // object_id and page_name are read after both flags, inside the argument list,
            // matching the write order.
            return new ButtonBean(text, action, isShow, isClose, parcel.readString(), parcel.readString());
        }

        @Override
        public final ButtonBean[] newArray(int size) {
            return new ButtonBean[size];
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.action);
        // A written 0 flag is followed by no value, so the reader must not read one either.
        if (this.is_show == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.is_show.intValue());
        }
        if (this.is_close == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.is_close.intValue());
        }
        dest.writeString(this.object_id);
        dest.writeString(this.page_name);
    }
}
