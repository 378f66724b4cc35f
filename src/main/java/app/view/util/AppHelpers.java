/*
 * Static helpers with no shared state. They cover string building through StringBuilder or
 * concatenation, integer and float arithmetic, null checks that throw NullPointerException with
 * caller-supplied messages, Bundle and SharedPreferences writes, dp-to-pixel conversion through
 * UiHelper, and activity-scoped ViewModel lookup. Methods that take a StringBuilder append to it
 * in place; those that return a String return the builder's whole contents at that moment, so the
 * caller's builder keeps growing across calls. No helper needs another to run first, but
 * readObjectWrapper recycles the Parcel it is given, so that Parcel must not be touched
 * afterwards.
 */
package app.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.gson.Gson;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;
import com.torlanix.graphql.api.type.CustomType;

import app.settings.locale.LocaleSettings;
import app.ui.helper.UiHelper;
import app.core.preference.LoginPreference;
import app.announcement.ApiClientInitializer;
import app.announcement.entry.TaggedEntry;
import app.common.api.model.Labeled;
import app.navigation.FragmentRoute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.text.Regex;

/**
 * Holds only static methods and no fields, so calls from any thread share nothing through this
 * class.
 */
public class AppHelpers {

               public static String appendSimpleClassName(Class clazz, StringBuilder sb){
                              // Uses the Kotlin class's simple name, which drops the package and
                              // outer-class parts; if Kotlin reports no simple name, append
                              // receives null and writes the text null.
                              sb.append(JvmClassMappingKt.getKotlinClass(clazz).getSimpleName());
                              // Returns all the builder holds, not only the appended name.
                              return sb.toString();
               }

               public static void appendThreeStrings(StringBuilder sb, String first, String second, String third){
                              sb.append(first);
                              sb.append(second);
                              sb.append(third);
               }

               public static void appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth){
                              sb.append(first);
                              sb.append(second);
                              sb.append(third);
                              sb.append(fourth);
               }

               public static void appendWithChar(StringBuilder sb, String prefix, char ch, String suffix){
                              sb.append(prefix);
                              sb.append(ch);
                              sb.append(suffix);
               }

               public static String concatFragment(String prefix, Fragment fragment, String suffix){
                              // String concatenation calls the fragment's toString, or writes null
                              // for a null fragment.
                              return prefix + fragment + suffix;
               }

               public static void validateArguments(String first, String checkMsg, String second, String secondMsg, CustomType type, String typeMsg){
                              // Checks run in argument order and stop at the first null, so a
                              // later null argument is not reported until the earlier ones pass.
                              Objects.requireNonNull(first, checkMsg);
                              Objects.requireNonNull(second, secondMsg);
                              Objects.requireNonNull(type, typeMsg);
               }

               public static String concatStringInt(String prefix, int value){
                              return prefix + value;
               }

               public static int hashScaled(String text, int offset, int factor){
                              // Overflow wraps silently in int arithmetic. Example: "a" hashes to
                              // 97, so offset 3 and factor 31 give (97 + 3) * 31 = 3100.
                              return (text.hashCode() + offset) * factor;
               }

               public static String appendTwoStrings(StringBuilder sb, String s1, String s2){
                              sb.append(s1);
                              sb.append(s2);
                              return sb.toString();
               }

               public static String concatMixedValues(String first, int firstValue, String second, int secondValue, String third){
                              // Example: ("w=", 4, ", h=", 5, "") gives "w=4, h=5".
                              return first + firstValue + second + secondValue + third;
               }

               public static String concatThreeStrings(String first, String second, String third){
                              return first + second + third;
               }

               public static String appendListString(StringBuilder sb, List list, String str){
                              sb.append(list);
                              sb.append(str);
                              return sb.toString();
               }

               public static String appendIntChar(StringBuilder sb, int value, char ch){
                              sb.append(value);
                              sb.append(ch);
                              return sb.toString();
               }

               public static String buildIntStringInt(int capacity, String middle, int last){
                              // The capacity is only the builder's starting size and does not cap
                              // the result; a negative value throws NegativeArraySizeException.
                              // The result is middle followed by last, e.g. ("id", 7) gives "id7".
                              return new StringBuilder(capacity).append(middle).append(last).toString();
               }

               public static String appendIntegerString(StringBuilder sb, Integer value, String s2){
                              // Goes through append(Object), so a null Integer writes the text
                              // null instead of throwing.
                              sb.append(value);
                              sb.append(s2);
                              return sb.toString();
               }

               public static StringBuilder newBuilderWithChar(char character){
                              // The char overload appends the character itself, not its numeric
                              // code.
                              return new StringBuilder().append(character);
               }

               public static String appendObject(StringBuilder sb, Object obj, String s2){
                              sb.append(obj);
                              sb.append(s2);
                              return sb.toString();
               }

               public static IObjectWrapper readObjectWrapper(Parcel parcel){
                              // The binder is read before the recycle below, because a recycled
                              // Parcel may be reused and must not be read again.
                              IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                              parcel.recycle();
                              return wrapper;
               }

               public static ViewModelStore getViewModelStore(Fragment fragment, String s1, String s2){
                              // requireActivity already throws IllegalStateException when the
                              // fragment is not attached, so the null check after it only adds the
                              // caller's message.
                              ComponentActivity componentActivity = fragment.requireActivity();
                              Objects.requireNonNull(componentActivity, s1);
                              // The store belongs to the activity, not the fragment, so ViewModels
                              // kept in it are shared by every fragment of that activity and
                              // outlive a single fragment.
                              ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                              Objects.requireNonNull(viewModelStore, s2);
                              return viewModelStore;
               }

               public static ViewModelProvider.Factory getViewModelFactory(Fragment fragment, String s1, String s2){
                              ComponentActivity componentActivity = fragment.requireActivity();
                              Objects.requireNonNull(componentActivity, s1);
                              // Pairs with the activity-scoped store above; using both gives a
                              // provider that builds activity-wide ViewModels with the activity's
                              // default factory.
                              ViewModelProvider.Factory viewModelProviderFactory = componentActivity.getDefaultViewModelProviderFactory();
                              Objects.requireNonNull(viewModelProviderFactory, s2);
                              return viewModelProviderFactory;
               }

               public static int scaleIntegerDiv(Integer num, int multiplier, int divisor){
                              // Unboxing a null num throws NullPointerException, and a zero
                              // divisor throws ArithmeticException. Multiplication runs before
                              // truncating division: 7 * 3 / 2 = 21 / 2 = 10.
                              return num * multiplier / divisor;
               }

               public static LayoutInflater inflaterFrom(ViewGroup container, String msg){
                              Objects.requireNonNull(container, msg);
                              // The inflater takes the container's context, so inflated views get
                              // that context's theme.
                              return LayoutInflater.from(container.getContext());
               }

               public static Object convertViaJson(Gson gson, Object value, Gson target, Class clazz, String msg){
                              // Serializes with one Gson and parses with the other, so each side
                              // may use different adapters. A null value serializes to the JSON
                              // text null, which parses back to null and then fails the check
                              // below.
                              Object obj = target.fromJson(gson.toJson(value), clazz);
                              Objects.requireNonNull(obj, msg);
                              return obj;
               }

               public static StringBuilder newBuilderFrom(String s1){
                              return new StringBuilder().append(s1);
               }

               public static StringBuilder newBuilderWithIntBetween(String s1, int value, String s2){
                              return new StringBuilder().append(s1).append(value).append(s2);
               }

               public static StringBuilder newBuilderFromThree(String s1, String s2, String s3){
                              return new StringBuilder().append(s1).append(s2).append(s3);
               }

               public static String appendLabeledString(StringBuilder sb, Labeled labeled, String str){
                              sb.append(labeled);
                              sb.append(str);
                              return sb.toString();
               }

               public static StringBuilder newBuilderFromFive(String s1, String s2, String s3, String s4, String s5){
                              // Returns the builder itself so the caller can keep appending.
                              return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
               }

               public static long combineLongs(long value, long factor, long first, long second){
                              // Example: value 3, factor 1000, first 20, second 5 give 3 * 1000 +
                              // 20 + 5 = 3025; overflow wraps in long arithmetic.
                              return value * factor + first + second;
               }

               public static String appendClassName(Class clazz, StringBuilder sb){
                              // getName gives the fully qualified binary name, with $ before
                              // nested class names, unlike the Kotlin simple name used in
                              // appendSimpleClassName.
                              sb.append(clazz.getName());
                              return sb.toString();
               }

               public static String formatArgs(Object[] args, int count, String format, String checkMsg){
                              // Only the first count arguments are passed; a count above the array
                              // length pads with nulls and a negative one throws
                              // NegativeArraySizeException. Formatting uses the default locale,
                              // and a specifier with no matching argument throws
                              // MissingFormatArgumentException.
                              String formatted = String.format(format, Arrays.copyOf(args, count));
                              Objects.requireNonNull(formatted, checkMsg);
                              return formatted;
               }

               public static void saveStringPreference(LoginPreference loginPreference, String key, String value){
                              SharedPreferences.Editor editsp = loginPreference.getSharedPreferences().edit();
                              editsp.putString(key, value);
                              // apply updates the in-memory preferences at once and writes to disk
                              // in the background, so the caller is not blocked but a failed write
                              // is not reported.
                              editsp.apply();
               }

               public static void addNewEntry(int value1, String str, List list){
                              // The raw list accepts the entry unchecked and adds it at the end.
                              list.add(new TaggedEntry(value1, str));
               }

               public static boolean matchesPattern(String pattern, String input){
                              // Kotlin's matches needs the whole input to fit the pattern, not
                              // just a part of it. The pattern is compiled on each call, and an
                              // invalid one throws PatternSyntaxException.
                              return new Regex(pattern).matches(input);
               }

               public static boolean bundleContainsKey(Bundle bundle, String bundleMsg, Class clazz, String key){
                              Objects.requireNonNull(bundle, bundleMsg);
                              // The class loader is set before the lookup, because looking up a
                              // key can unpack the bundle, and any custom Parcelable in it needs
                              // the app's classes to be read.
                              bundle.setClassLoader(clazz.getClassLoader());
                              return bundle.containsKey(key);
               }

               public static String appendBoolString(StringBuilder sb, boolean flag, String str){
                              sb.append(flag);
                              sb.append(str);
                              return sb.toString();
               }

               public static int lengthPlus(String pattern, int offset){
                              // String.valueOf turns null into the text null, so a null pattern
                              // counts as length 4: (null, 2) gives 6.
                              return String.valueOf(pattern).length() + offset;
               }

               public static void applyBackgroundColor(CmsSpaceInfo spaceInfo, View view){
                              // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a
                              // named color, and throws IllegalArgumentException for text it
                              // cannot read.
                              view.setBackgroundColor(Color.parseColor(spaceInfo.getBackgroundColor()));
               }

               public static void validateStringPairs(String first, String nonEmptyVar, String second, String s2, String s3, String thirdMsg){
                              // The checks cover first, second and s3, in that order; nonEmptyVar
                              // and thirdMsg are only messages.
                              Objects.requireNonNull(first, nonEmptyVar);
                              Objects.requireNonNull(second, s2);
                              Objects.requireNonNull(s3, thirdMsg);
               }

               public static String concatStringIntString(String prefix, int value, String suffix){
                              return prefix + value + suffix;
               }

               public static String concatStrings(String first, String second){
                              return first + second;
               }

               public static int scaleInts(int value, int multiplier, int divisor, int offset){
                              // The offset is added after truncating division: 10 * 3 / 4 + 1 = 30
                              // / 4 + 1 = 7 + 1 = 8.
                              return value * multiplier / divisor + offset;
               }

               public static Bundle createStringBundle(String key, String value){
                              Bundle bundle = new Bundle();
                              bundle.putString(key, value);
                              return bundle;
               }

               public static int dpToPxDefault(float dpValue){
                              // Reads display metrics from ApiClientInitializer's resources
                              // instead of a view's, so it needs no view or context from the
                              // caller.
                              return UiHelper.dpToPx(dpValue, ApiClientInitializer.getResources().getDisplayMetrics());
               }

               public static String buildFourStrings(int capacity, String first, String second, String third){
                              // As in buildIntStringInt, the capacity only sizes the builder; the
                              // result is the three strings joined in order.
                              return new StringBuilder(capacity).append(first).append(second).append(third).toString();
               }

               public static String concatObject(String prefix, Object obj){
                              return prefix + obj;
               }

               public static int dpToPx(View view, float dpValue){
                              // Uses the view's own resources, so the density is the one of that
                              // view's context.
                              return UiHelper.dpToPx(dpValue, view.getResources().getDisplayMetrics());
               }

               public static LinkedHashMap newLinkedHashMap(LocaleSettings localeSettings, String checkMsg){
                              Objects.requireNonNull(localeSettings, checkMsg);
                              // The map is new and empty and keeps keys in insertion order;
                              // localeSettings is only checked for null.
                              return new LinkedHashMap();
               }

               public static DisplayMetrics getDisplayMetricsOf(View view, String viewMsg, String resourcesMsg){
                              Objects.requireNonNull(view, viewMsg);
                              Resources resources = view.getResources();
                              Objects.requireNonNull(resources, resourcesMsg);
                              return resources.getDisplayMetrics();
               }

               public static String appendIntString(StringBuilder sb, int value, String str){
                              sb.append(value);
                              sb.append(str);
                              return sb.toString();
               }

               public static String buildMixedFour(int capacity, String first, int middle, String str3){
                              return new StringBuilder(capacity).append(first).append(middle).append(str3).toString();
               }

               public static int dpToPxWithOffset(View view, String viewMsg, String resourcesMsg, float dpValue, int offset){
                              Objects.requireNonNull(view, viewMsg);
                              Resources resources = view.getResources();
                              Objects.requireNonNull(resources, resourcesMsg);
                              // The offset is added in pixels after conversion, so it is not
                              // scaled by density.
                              return offset + UiHelper.dpToPx(dpValue, resources.getDisplayMetrics());
               }

               public static int dpToPxFromContext(Context context, String resourcesMsg, float dpValue){
                              Resources resources = context.getResources();
                              Objects.requireNonNull(resources, resourcesMsg);
                              return UiHelper.dpToPx(dpValue, resources.getDisplayMetrics());
               }

               public static StringBuilder newBuilderWithCapacity(int capacity, String first, String second, String third, String fourth){
                              // Returns the builder, not a string, so more parts can be appended.
                              return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
               }

               public static Bundle getActivityExtras(Activity activity, String intentMsg){
                              Intent intent = activity.getIntent();
                              Objects.requireNonNull(intent, intentMsg);
                              // getExtras returns null when the intent carries no extras, so
                              // callers must handle a null Bundle.
                              return intent.getExtras();
               }

               public static String appendActivityString(StringBuilder sb, Activity activity, String str){
                              sb.append(activity);
                              sb.append(str);
                              return sb.toString();
               }

               public static String appendBooleanString(StringBuilder sb, Boolean bool, String str){
                              sb.append(bool);
                              sb.append(str);
                              return sb.toString();
               }

               public static Bundle createIntBundle(String key, int value){
                              Bundle bundle = new Bundle();
                              bundle.putInt(key, value);
                              return bundle;
               }

               public static String buildThreeStrings(StringBuilder sb, String first, String second, String third){
                              sb.append(first);
                              sb.append(second);
                              sb.append(third);
                              return sb.toString();
               }

               public static Bundle createTwoEntryBundle(String key1, String val1, String key2, String val2){
                              Bundle bundle = new Bundle();
                              bundle.putString(key1, val1);
                              // If key1 equals key2, the second put replaces the first, leaving
                              // one entry holding val2.
                              bundle.putString(key2, val2);
                              return bundle;
               }

               public static float mapValue(float value, float inMax, float scale, float offset){
                              // Shifts by inMax, scales, then offsets: value 5, inMax 2, scale 10,
                              // offset 1 give (5 - 2) * 10 + 1 = 31.
                              return (value - inMax) * scale + offset;
               }

               public static int scaleIntegerOffset(Integer num, int multiplier, int divisor, int offset){
                              // The offset is added after truncating division; a null num throws
                              // NullPointerException on unboxing.
                              return offset + num * multiplier / divisor;
               }

               public static String concatStringLong(String prefix, long value){
                              return prefix + value;
               }

               public static int dpToPxFromAppResources(String resourcesMsg, float dpValue){
                              Resources resources = ApiClientInitializer.getResources();
                              Objects.requireNonNull(resources, resourcesMsg);
                              // Same conversion as dpToPxDefault, but the app resources are
                              // null-checked with the caller's message first.
                              return UiHelper.dpToPx(dpValue, resources.getDisplayMetrics());
               }

               public static String appendLongString(StringBuilder sb, long value, String str){
                              sb.append(value);
                              sb.append(str);
                              return sb.toString();
               }

               public static String appendFragmentString(StringBuilder sb, Fragment fragment, String str){
                              sb.append(fragment);
                              sb.append(str);
                              return sb.toString();
               }

               public static int dpToPxChecked(View view, String viewMsg, String resourcesMsg, float dpValue){
                              Objects.requireNonNull(view, viewMsg);
                              Resources resources = view.getResources();
                              Objects.requireNonNull(resources, resourcesMsg);
                              return UiHelper.dpToPx(dpValue, resources.getDisplayMetrics());
               }

               public static StringBuilder newCheckedBuilder(String value, String checkMsg){
                              // value is only checked for null; the builder returned is empty and
                              // does not contain it.
                              Objects.requireNonNull(value, checkMsg);
                              return new StringBuilder();
               }

               public static StringBuilder newBuilderFromTwo(String s1, String s2){
                              return new StringBuilder().append(s1).append(s2);
               }

               public static ArrayList newArrayList(List list, String checkMsg){
                              Objects.requireNonNull(list, checkMsg);
                              // The list is only checked for null; its items are not copied into
                              // the new empty list.
                              return new ArrayList<>();
               }

               public static void putBooleanAndCommit(SharedPreferences preferences, String key, boolean value){
                              // commit writes to disk on the calling thread and blocks until done;
                              // the success flag it returns is ignored.
                              preferences.edit().putBoolean(key, value).commit();
               }

               public static String buildStringIntStringInt(int capacity, String first, int firstValue, String second, int secondValue){
                              // Example: capacity 16 with ("x", 1, "y", 2) gives "x1y2".
                              return new StringBuilder(capacity).append(first).append(firstValue).append(second).append(secondValue).toString();
               }

               /** A route that shows the fragment with the arguments. */
               public static FragmentRoute createFragmentRoute(Class<? extends Fragment> fragmentClass, Bundle args){
                              return new FragmentRoute(fragmentClass, args);
               }

               // The pay page (GlobalPayReadyFragment): its URL checks.
               public static boolean matchesRegex(String regex, String text){
                              // Compiles the regex each time and succeeds only when the entire
                              // text matches, so any trailing text after a matching URL makes it
                              // fail.
                              return new Regex(regex).matches(text);
               }

               // product detail screen (ProductSecondScreenFragment): a picture URL with its scheme
               public static StringBuilder startBuilder(String start){
                              // A null start throws NullPointerException; otherwise the builder
                              // begins with start and room for 16 more characters.
                              return new StringBuilder(start);
               }
}
