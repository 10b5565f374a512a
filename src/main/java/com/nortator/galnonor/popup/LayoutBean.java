/*
 * Immutable set of up to three optional ButtonBean objects, left, close and right, able to travel
 * through a Parcel. Each button is written as a presence flag followed by the button's own fields
 * inline, without any class name. The reader therefore rebuilds them by calling ButtonBean.CREATOR
 * directly, in the same left, close, right order.
 */
package com.nortator.galnonor.popup;

import android.os.Parcel;
import android.os.Parcelable;

public final class LayoutBean implements Parcelable {
    public static final int $stable = 0;
    public static final Parcelable.Creator<LayoutBean> CREATOR = new Creator();
    private final ButtonBean close_button;
    private final ButtonBean left_button;
    private final ButtonBean right_button;

    public LayoutBean(ButtonBean left_button, ButtonBean close_button, ButtonBean right_button) {
        this.left_button = left_button;
        this.close_button = close_button;
        this.right_button = right_button;
    }

    public final ButtonBean getClose_button() {
        return this.close_button;
    }

    public final ButtonBean getLeft_button() {
        return this.left_button;
    }

    public final ButtonBean getRight_button() {
        return this.right_button;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override
        public final LayoutBean createFromParcel(Parcel parcel) {
            ButtonBean leftButton;
            ButtonBean closeButton;
            ButtonBean rightButton = null;
            // Example: with only close_button set, the Parcel holds 0, then 1 and the close
            // button's fields, then 0. Reading the flags out of order would misread every field
            // after them.
            if (parcel.readInt() == 0) {
                leftButton = null;
            } else {
                leftButton = ButtonBean.CREATOR.createFromParcel(parcel);
            }
            if (parcel.readInt() == 0) {
                closeButton = null;
            } else {
                closeButton = ButtonBean.CREATOR.createFromParcel(parcel);
            }
            if (parcel.readInt() != 0) {
                rightButton = ButtonBean.CREATOR.createFromParcel(parcel);
            }
            return new LayoutBean(leftButton, closeButton, rightButton);
        }

        @Override
        public final LayoutBean[] newArray(int size) {
            return new LayoutBean[size];
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ButtonBean leftButton = this.left_button;
        if (leftButton == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Writes the button's fields directly into the same Parcel, so they sit between this
            // flag and the next one.
            leftButton.writeToParcel(dest, flags);
        }
        ButtonBean closeButton = this.close_button;
        if (closeButton == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            closeButton.writeToParcel(dest, flags);
        }
        ButtonBean rightButton = this.right_button;
        if (rightButton == null) {
            // Returns early because this final flag is the last thing the layout writes, so a
            // caller's next fields follow straight after it.
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        rightButton.writeToParcel(dest, flags);
    }
}
