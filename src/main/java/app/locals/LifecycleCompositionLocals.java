/*
 * Resolves the LocalLifecycleOwner composition local once, when the class is initialized. The
 * Compose UI class is loaded by name through LifecycleOwner's class loader, and its static getter
 * is called reflectively. The result is kept only if it is a ProvidableCompositionLocal.
 * Otherwise, or if any Throwable is raised, a static local whose default throws is created
 * instead.
 */
package app.locals;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Deprecated;
import kotlin.Result;
import kotlin.ResultKt;

public abstract class LifecycleCompositionLocals {
    /**
     * Assigned once in the static block and never null after it.
     */
    public static final ProvidableCompositionLocal localLifecycleOwner;

    static {
        Object result;
        try {
            ClassLoader classLoader = LifecycleOwner.class.getClassLoader();
            // A null loader makes this throw; the Throwable catch below then leads to the
            // fallback.
            Intrinsics.checkNotNull(classLoader);
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalLifecycleOwner");
            ProvidableCompositionLocal lifecycleOwner = null;
            int index = 0;
            Annotation[] annotations = method.getAnnotations();
            int length = annotations.length;
            // The getter is only called when none of its annotations is @Deprecated
            while (true) {
                if (index >= length) {
                    // A null receiver fits the static getter, and a null argument array means no
                    // arguments.
                    Object local = method.invoke(null, null);
                    if (local instanceof ProvidableCompositionLocal) {
                        lifecycleOwner = (ProvidableCompositionLocal) local;
                    }
                    break;
                } else {
                    // Only kotlin.Deprecated is matched, as imported; other Deprecated annotations
                    // do not stop the call.
                    if (annotations[index] instanceof Deprecated) {
                        break;
                    }
                    index++;
                }
            }
            result = lifecycleOwner;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A Result.Failure maps to null, so every failure ends in the same fallback as a null
        // result.
        ProvidableCompositionLocal value = (ProvidableCompositionLocal) (result instanceof Result.Failure ? null : result);
        if (value == null) {
            // This fallback is also used when the getter carried @Deprecated or returned
            // another type.
            value = CompositionLocalKt.staticCompositionLocalOf(MissingLifecycleOwnerDefault.INSTANCE);
        }
        localLifecycleOwner = value;
    }

    public static final ProvidableCompositionLocal getLocalLifecycleOwner() {
        return localLifecycleOwner;
    }
}
