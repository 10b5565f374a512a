package com.nortator.galnonor.setting;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Content type for the locale rows: every row uses the same (null) type.
public final class LocaleKeyProvider extends Lambda implements Function1 {
    public final List locales;

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public LocaleKeyProvider(List list) {
        super(1);
        this.locales = list;
    }

    /**
     * Throws for an out-of-range index, otherwise returns null as the content type for every row.
     */
    public final Object invoke(int index) {
        this.locales.get(index);
        return null;
    }
}
