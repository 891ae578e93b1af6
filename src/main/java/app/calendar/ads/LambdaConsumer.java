/*
 * Packs two unrelated callbacks into one Consumer, and the three captured objects mean different
 * things in each case. For type 0 the value is a Location, source is the Application, target is
 * the LocationCallback, and state is an AtomicBoolean guard on starting reverse geocoding. For
 * other types the value is a Method of the annotation held in source, and its result is resolved
 * to a class and stored in the SerializerConfig held in target.
 */
package app.calendar.ads;

import android.app.Application;
import android.location.Location;

import com.brivevel.calendar.util.LocationUtilsKt;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import reflect.AnnotationSupport;

import serialization.SerializerConfig;

public final class LambdaConsumer implements Consumer {
    public final int type;
    public final Object state;
    public final Object source;
    public final Object target;

    public LambdaConsumer(int type, Object state, Object source, Object target) {
        this.type = type;
        this.state = state;
        this.source = source;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // type 0 handles a location result; any other type copies serializer classes read from an annotation
        switch (type) {
            case 0: {
                Application context = (Application) source;
                LocationCallback callback = (LocationCallback) target;
                Location location = (Location) value;
                // A null location is ignored and leaves the guard unchanged.
                if (location != null) {
                    AtomicBoolean inProgress = (AtomicBoolean) state;
                    // The guard is raised before the request and lowered only when reverseGeocode
                    // throws. After a normal return every later location is skipped, and after a
                    // failure the next one retries.
                    if (!inProgress.get()) {
                        inProgress.set(true);
                        try {
                            LocationUtilsKt.reverseGeocode(
                                    context,
                                    location,
                                    callback
                            );
                        } catch (Throwable ignored) {
                            inProgress.set(false);
                        }
                    }
                }
                break;
            }
            default: {
                Annotation annotation = (Annotation) source;
                Method method = (Method) value;
                String name = method.getName();
                Object result;
                try {
                    // Calling the attribute method on the annotation yields its value; if that
                    // fails, the whole call is dropped and the config is untouched.
                    result = method.invoke(annotation);
                } catch (Throwable ex) {
                    return;
                }

                SerializerConfig config = (SerializerConfig) target;
                // Only using, keyUsing and valueUsing are acted on, and any other name does
                // nothing. For example, keyUsing returning a class K stores the resolved class of
                // K in keySerializer.
                switch (name) {
                    case "using":
                        try {
                            Class serializerClass = AnnotationSupport.ClassResolver.resolve((Class) result);
                            // A null resolution, or any thrown error such as a ClassCastException
                            // when the value isn't a Class, keeps the field's earlier value.
                            if (serializerClass != null) {
                                config.serializer = serializerClass;
                            }
                        } catch (Throwable ex) {
                        }
                        break;
                    case "keyUsing":
                        try {
                            Class keyClass = AnnotationSupport.ClassResolver.resolve((Class) result);
                            if (keyClass != null) {
                                config.keySerializer = keyClass;
                            }
                        } catch (Throwable ex) {
                        }
                        break;
                    case "valueUsing":
                        try {
                            Class valueClass = AnnotationSupport.ClassResolver.resolve((Class) result);
                            if (valueClass != null) {
                                config.entrySerializer = valueClass;
                            }
                        } catch (Throwable ex) {
                        }
                        break;
                }
                break;
            }
        }
    }
}
