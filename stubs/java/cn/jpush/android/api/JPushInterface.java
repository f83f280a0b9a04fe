// Stand-in for JPush (cn.jpush.android): records init / debug / alias calls and nothing else; messages reach the app only when
// something broadcasts the intents its receiver handles. Test hook: getCalls(), getAlias(), reset().
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JPushInterface {

    private static final List<String> CALLS = new ArrayList<>();
    private static String alias;

    private static synchronized void record(String call) {
        CALLS.add(call);
    }

    public static void setDebugMode(boolean debug) {
        record("setDebugMode(" + debug + ")");
    }

    public static void init(Context context) {
        record("init");
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        record("setAlias(" + sequence + "," + newAlias + ")");
    }

    public static void getAlias(Context context, int sequence) {
        record("getAlias(" + sequence + ")");
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        record("deleteAlias(" + sequence + ")");
    }

    /** 记录下的调用（测试用） */
    public static synchronized List<String> getCalls() {
        return new ArrayList<>(CALLS);
    }

    /** 当前别名（测试用） */
    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized void reset() {
        CALLS.clear();
        alias = null;
    }
}
