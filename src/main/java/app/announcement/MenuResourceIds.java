/*
 * Menu resource ids kept as static finals. Those initialised at declaration are compile-time
 * constants that javac copies into the code using them. Those set in the static block are not, so
 * they are read from this class at run time, which loads it first.
 */
package app.announcement;

public final class MenuResourceIds {
    public static final int basic_menu = 2131558400;
    public static final int close_menu = 2131558401;
    public static final int member_level_menu;
    public static final int new_o2o_map_menu;
    public static final int notify_menu;
    public static final int product_share_menu = 2131558410;
    public static final int px_sale_page_list_menu;
    public static final int referee_menu;
    public static final int reload_menu = 2131558413;
    public static final int setting_menu;
    public static final int share_menu = 2131558415;
    public static final int webview_menu = 2131558416;

    static {
        member_level_menu = 2131558405;
        new_o2o_map_menu = 2131558408;
        notify_menu = 2131558409;
        px_sale_page_list_menu = 2131558411;
        referee_menu = 2131558412;
        setting_menu = 2131558414;
    }
}
