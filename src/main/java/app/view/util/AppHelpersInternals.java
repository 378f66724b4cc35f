/*
 * Each static method builds one small result from its arguments: text appended to a caller's
 * builder and returned as a string, a Flowable composed with a new ResultTransformer, a length
 * prefix and tag written through a protobuf BinaryWriter, or ParamSet builders filled with
 * key-value pairs. The methods keep no fields, share no state and do not call one another, so they
 * can be called in any order.
 */
package app.view.util;

// The parts of the first commit's AppHelpers (an R8 outline class) that stay out of the build:
// they reach into other libraries' internals that no public class of the library does the same as
// (protobuf's package-private BinaryWriter, RecyclerView's package-private exceptionLabel(), Play Core's internal logger and task, kotlin-reflect's
// relocated metadata and type-checker classes, kotlin.jvm.internal's property references, and
// q1.b.d.a.c, which no library explains), or name app classes (LogTag, ResultTransformer,
// ComponentFactory, the feature AppConfig, ParamSet, TextChecks) whose behaviour no file of the
// first commit shows; nothing calls any of them. See the README.

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.internal.ag;
import com.google.protobuf.BinaryWriter;

import app.announcement.feature.config.AppConfig;
import app.announcement.feature.config.key.FeatureToggleKey;
import app.announcement.feature.component.factory.ComponentFactory;
import app.announcement.log.LogTag;
import app.announcement.rx.CoroutineUtils;
import app.announcement.rx.ResultTransformer;

import io.reactivex.Flowable;

import java.util.HashMap;

import n0.a.a.a.v0.f.q;
import n0.a.a.a.v0.m.j1.l;
import n0.w.c.h0;
import n0.w.c.r;
import n0.w.c.x;

import q1.b.d.a.c;

public class AppHelpersInternals {

               /**
                * The whole builder's text is returned, so anything already in sb comes before the
                * exception label.
                */
               public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb){
                              sb.append(recyclerView.exceptionLabel());
                              return sb.toString();
               }


               /**
                * The result is sb's earlier text, then the log prefix, then suffix; the order of
                * the two appends sets that order.
                */
               public static String appendPrefixed(StringBuilder sb, String suffix){
                              sb.append(LogTag.getPrefix());
                              sb.append(suffix);
                              return sb.toString();
               }

               /**
                * The stream is composed the same way as in applyDefaultTransformer, then handed to
                * r.d with s1 before the composed stream is returned.
                */
               public static Flowable applyTransformerChecked(Flowable flowable, String s1){
                              Flowable compose = flowable.compose(new ResultTransformer());
                              r.d(compose, s1);
                              return compose;
               }

               /**
                * Each call makes a new ResultTransformer, so streams never share one transformer
                * instance.
                */
               public static Flowable applyDefaultTransformer(Flowable flowable){
                              return flowable.compose(new ResultTransformer());
               }

               public static n0.a.k wrapClassReference(Class clazz, String name, String signature, int i){
                              return h0.c(new x(clazz, name, signature, i));
               }

               /**
                * The message and args go only to the logger; the returned task is newly made and
                * is not given either of them.
                */
               public static com.google.android.play.core.tasks.i_2 newPlayTask(ag logger, String message, Object[] args){
                              logger.d(message, args);
                              return new com.google.android.play.core.tasks.i_2();
               }

               public static n0.a.a.a.v0.f.q mergeWithCopy(n0.a.a.a.v0.f.q existing, n0.a.a.a.v0.f.q item){
                              q.c builder = n0.a.a.a.v0.f.q.y(existing);
                              builder.f(item);
                              return builder.i();
               }

               /**
                * A new builder holds s1, the object's string form (the text "null" if obj is
                * null), then s2. It is returned as a builder so the caller can keep appending.
                */
               public static StringBuilder newBuilderWithObject(String s1, n0.a.a.a.v0.m.j1.i_2 obj, String s2){
                              return new StringBuilder().append(s1).append(obj).append(s2);
               }

               /**
                * Works like newBuilderWithObject, with the node's string form between s1 and s2.
                */
               public static StringBuilder newBuilderWithNode(String s1, l node, String s2){
                              return new StringBuilder().append(s1).append(node).append(s2);
               }

               public static String appendClassNameOf(l node, StringBuilder sb){
                              sb.append(h0.a(node.getClass()));
                              return sb.toString();
               }

               // Writes the length of everything written since startPosition, then the field tag.
               public static void writeLengthPrefixedTag(BinaryWriter writer, int startPosition, int fieldNumber, int wireType){
                              // The length is read before the tag is written, because writing the
                              // tag raises getTotalBytesWritten. For example, 130 bytes in total
                              // with startPosition 100 writes 30.
                              writer.writeVarint32(writer.getTotalBytesWritten() - startPosition);
                              writer.writeTag(fieldNumber, wireType);
               }

               public static boolean getBooleanAt(n0.a.a.a.v0.f.z.b.b_2 flag, int index, String checkMsg){
                              Boolean bl = flag.d(index);
                              r.d(bl, checkMsg);
                              // Returning the Boolean as a boolean unboxes it, so a null from
                              // flag.d throws NullPointerException here.
                              return bl;
               }

               public static app.announcement.params.ParamSet.Builder createNestedEntry(app.announcement.params.ParamSet params, String key1, String val1, String key2, String val2){
                              // The Builder is an inner instance of params; key1 is put before
                              // key2, and the builder is returned unbuilt so more entries can be
                              // added.
                              app.announcement.params.ParamSet.Builder builder = params.new Builder();
                              builder.put(key1, val1);
                              builder.put(key2, val2);
                              return builder;
               }

               public static ComponentFactory createComponentFactory(Class clazz){
                              // An empty Bundle is passed, so the created component receives no
                              // arguments.
                              return CoroutineUtils.createComponent(clazz, new Bundle());
               }

               /**
                * Nothing is returned: the caller reads the shared StringBuffer, which gets
                * config's text for key, then first, then second.
                */
               public static void appendDescribedValue(AppConfig config, FeatureToggleKey key, StringBuffer sb, String first, String second){
                              sb.append(config.format(key));
                              sb.append(first);
                              sb.append(second);
               }

               public static c combineThree(c first, c second, c third){
                              return first.n().a(second).a(third);
               }

               public static HashMap buildHashMap(app.announcement.params.ParamSet.Builder builder, String key1, String val1, String key2){
                              builder.put(key1, val1);
                              // key2 is added without a value, unlike key1, which is put together
                              // with val1; the map comes from build() afterwards.
                              builder.addKey(key2);
                              return builder.build();
               }

               public static boolean appendAndCheck(StringBuilder sb, String str, String checkMsg, String target){
                              sb.append(LogTag.getPrefix());
                              sb.append(str);
                              String output = sb.toString();
                              // The checked text is sb's earlier contents, then the log prefix,
                              // then str. The same string goes to r.d and is then compared by
                              // TextChecks against target, which gives the result.
                              r.d(output, checkMsg);
                              return app.base.core.text.TextChecks.check(target, output);
               }
}
