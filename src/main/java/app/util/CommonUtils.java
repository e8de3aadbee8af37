package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lanvavo.lite.iptb.R;

import org.xmlpull.v1.XmlPullParser;

/** Utility helpers shared across the app. */
public class CommonUtils {
    /**
     * The capacity only presizes the buffer and never limits the result. A negative capacity
     * throws NegativeArraySizeException.
     */
    public static String buildStringWithInt(int capacity, String text, int number) {
        // Append text and integer to a StringBuilder
        return new StringBuilder(capacity)
                .append(text)
                .append(number)
                .toString();
    }

    /**
     * Despite the name, this joins two parts. A null part is appended as the text "null".
     */
    public static String buildString3(int capacity, String part1, String part2) {
        // Build string from two parts
        return new StringBuilder(capacity)
                .append(part1)
                .append(part2)
                .toString();
    }

    /**
     * Joins three parts in order. The capacity follows the same rule as above.
     */
    public static String buildString4(int capacity, String part1, String part2, String part3) {
        // Build string from three parts
        return new StringBuilder(capacity)
                .append(part1)
                .append(part2)
                .append(part3)
                .toString();
    }

    public static String buildString5(int capacity, String part1, String part2, String part3, String part4) {
        // Build string from four parts
        return new StringBuilder(capacity)
                .append(part1)
                .append(part2)
                .append(part3)
                .append(part4)
                .toString();
    }

    /**
     * Numbers are appended in decimal with no separator, so ("a", 1, "b", 2) gives "a1b2".
     */
    public static String buildString5Mixed(int capacity, String part1, int number1, String part2, int number2) {
        // Build string with mixed text and numbers
        return new StringBuilder(capacity)
                .append(part1)
                .append(number1)
                .append(part2)
                .append(number2)
                .toString();
    }

    public static String appendViewSummary(RecyclerView view, StringBuilder builder) {
        // Append a view summary to a builder
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        // The result includes whatever the builder already held, and the builder stays modified.
        return builder.toString();
    }

    public static float lerpScaled(float start, float offset, float scale, float target) {
        // Subtract an offset, scale the difference, then add a base value
        float delta = start - offset;
        // With start 10, offset 4, scale 0.5 and target 1 this gives (10 - 4) * 0.5 + 1 = 4.0.
        return delta * scale + target;
    }

    /**
     * Integer math multiplies before dividing, so (7, 3, 2, 1) gives 21 / 2 + 1 = 11. The product
     * can overflow before the division, the quotient truncates toward zero, and a divisor of 0
     * throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // Multiply a value, then divide it and add an offset
        return value * multiplier / divisor + offset;
    }

    /**
     * Mutates the caller's builder, so the returned string includes its earlier contents.
     */
    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        // Append an int and a string to a builder
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String part1, String part2) {
        // Append two strings to a builder
        builder.append(part1);
        builder.append(part2);
        return builder.toString();
    }

    /**
     * Only the parent's context is used, and the view goes into root. When attachToRoot is true,
     * inflate returns root, not the inflated view.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Inflate a layout with the parent's context into the given root
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutId, root, attachToRoot);
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String text) {
        // Append the parser's position description and extra text to the builder
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 2) returns 6.
     */
    public static int lengthPlus(String text, int offset) {
        // Get the length of a string and add an offset
        return String.valueOf(text).length() + offset;
    }

    public static String concatWithInt(String text, int number) {
        // Concatenate a string with an integer
        return text + number;
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending.
     */
    public static StringBuilder newBuilder4(int capacity, String part1, String part2, String part3, String part4) {
        // Create and append multiple strings to a StringBuilder
        return new StringBuilder(capacity)
                .append(part1)
                .append(part2)
                .append(part3)
                .append(part4);
    }

    public static String concatWithLong(String prefix, long number, String suffix) {
        // Concatenate a string with a long integer
        return prefix + number + suffix;
    }

    /**
     * The fragment is rendered through its toString(). A null fragment gives "null".
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        // Concatenate a string with a fragment representation
        return prefix + fragment + suffix;
    }

    public static String concat3(String part1, String part2, String part3) {
        // Concatenate three strings
        return part1 + part2 + part3;
    }

    public static String concat2(String part1, String part2) {
        // Concatenate two strings
        return part1 + part2;
    }

    public static StringBuilder newBuilderMixed(String prefix, int number, String suffix) {
        // Create a StringBuilder and append mixed string, integer, and string
        return new StringBuilder()
                .append(prefix)
                .append(number)
                .append(suffix);
    }

    public static StringBuilder newBuilderFrom(String text) {
        // Create a StringBuilder and append a string
        return new StringBuilder()
                .append(text);
    }

    /**
     * Values are autoboxed to Integer and put in order, so if two keys are equal the later value
     * wins.
     */
    public static void putFourEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        // Put four entries into a HashMap
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * The tag is the last parameter here but the first argument to Log.w.
     */
    public static void logWarnWithInt(String message, int number, String tag) {
        // Log a warning with a string and an integer
        Log.w(tag, message + number);
    }

    public static void logWarnConcat(String message, String suffix, String tag) {
        // Log a warning with two concatenated strings
        Log.w(tag, message + suffix);
    }

    /**
     * The logged message includes anything already in the builder, and the builder keeps the
     * fragment text afterwards.
     */
    public static void logDebugFragment(StringBuilder builder, Fragment fragment, String tag) {
        // Log a debug message with a fragment
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    public static void logWarnAppended(StringBuilder builder, String text, String tag) {
        // Log a warning with appended string
        builder.append(text);
        Log.w(tag, builder.toString());
    }

    public static void logWarnAppendedThree(StringBuilder builder, String part1, String part2, String part3, String tag) {
        // Log a warning with three appended strings
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        Log.w(tag, builder.toString());
    }

    /**
     * The returned RemoteException has no message or cause. The message and throwable go only to
     * the log, as a warning tagged "Ads".
     */
    public static RemoteException wrapRemoteException(String message, Throwable throwable) {
        // Pass the message and error on, then return a new remote exception
        Log.w("Ads", message, throwable);
        return new RemoteException();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows an error message; nothing when the activity is gone. */
    public static void showToastError(Activity activity, String message) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /** The app's page on the app store, on the web. */
    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /** Opens the app's store page in the store app, or on the web when there is none. */
    public static void rateApp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))));
        }
    }

    /** The installed version name, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Starts an e-mail to the support address, with the app's name as the subject. */
    public static void openFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", context.getString(R.string.email_address), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

    /** Shares the app's store link on Facebook, in the browser. */
    public static void shareOnFacebook(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(storeLink(context)))));
    }

    /** Shares the app's name and store link with any app that takes text. */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " " + storeLink(context));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }
}
