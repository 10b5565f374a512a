/*
 * Generic result holder carrying a status code, a message, a payload of type T and an optional
 * error, and able to travel through a Parcel. writeToParcel and Creator.createFromParcel must keep
 * the same field order: code, message, data, error.
 */
package com.nortator.galnonor.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiResponse<T> implements Parcelable {
    public static final int $stable = 8;
    public static final Parcelable.Creator<ApiResponse<?>> CREATOR = new Creator();
    private int code;
    private T data;
    private Throwable error;
    private String message;

    public ApiResponse() {
        this(0, null, null, null, 15, null);
    }

    public ApiResponse(int code, String message, T data, Throwable error) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.error = error;
    }

    /**
     * Each set bit of mask swaps in a default: 1 makes code 0, 2 makes message "", 4 makes data
     * null and 8 makes error null. The no-arg constructor passes 15, so it gets 0, "", null, null.
     */
    public ApiResponse(int code, String message, Object data, Throwable error, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "" : message, (T) ((mask & 4) != 0 ? null : data), (mask & 8) != 0 ? null : error);
    }

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setError(Throwable error) {
        this.error = error;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override
        public final ApiResponse createFromParcel(Parcel parcel) {
            // Arguments are read in the order writeToParcel wrote them. data comes back as
            // whatever readValue rebuilds, unchecked against T.
            return new ApiResponse(parcel.readInt(), parcel.readString(), parcel.readValue(ApiResponse.class.getClassLoader()), (Throwable) parcel.readSerializable());
        }

        @Override
        public final ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // writeValue accepts only types Parcel can marshal and throws a RuntimeException for
        // others, so data must be such a type.
        dest.writeValue(this.data);
        dest.writeSerializable(this.error);
    }
}
