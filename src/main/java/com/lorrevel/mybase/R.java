package com.lorrevel.mybase;

public final class R {
    public static final class attr {
        /**  ExpandPopTabView_Demo 右边下拉弹出层背景颜色 
         <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
 "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or 
"<code>#<i>aarrggbb</i></code>".</p>
         */
        public static final int tab_pop_bg_color = 2130903786;
        /**  ExpandPopTabView_Demo Tab左右按钮背景图片 
         <p>Must be a reference to another 
resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int tab_toggle_btn_bg = 2130903787;
        /**  ExpandPopTabView_Demo Tab按钮颜色（旋转前） 
         <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
 "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or 
"<code>#<i>aarrggbb</i></code>".</p>
         */
        public static final int tab_toggle_btn_color = 2130903788;
        /**  ExpandPopTabView_Demo Tab按钮文字颜色 
         <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
 "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or 
"<code>#<i>aarrggbb</i></code>".</p>
         */
        public static final int tab_toggle_btn_font_color = 2130903789;
        /**  ExpandPopTabView_Demo Tab按钮文字大小 
         <p>Must be a dimension value, which is a floating point
number appended with a unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent pixels),
sp (scaled pixels based on preferred font size),
in (inches), and mm (millimeters).</p>
         */
        public static final int tab_toggle_btn_font_size = 2130903790;
    }
    public static final class color {
        public static final int bian=2131034160;
        public static final int black=2131034162;
        public static final int color_dialog_content=2131034215;
        public static final int color_dialog_content_prompt=2131034216;
        public static final int color_dialog_gray=2131034217;
        public static final int color_dialog_title=2131034218;
        public static final int color_type_info=2131034224;
        public static final int color_type_help=2131034223;
        public static final int color_type_success=2131034225;
        public static final int color_type_warning=2131034226;
        public static final int color_type_wrong=2131034227;
        public static final int expand_tab_popview_item_press_color=2131034332;
        public static final int no_color=2131034465;
        public static final int one_layout_item_press_color=2131034473;
        public static final int red=2131034505;
        public static final int tab_item_textcolor_selector=2131034542;
        public static final int white=2131034606;
        public static final int zhuti=2131034636;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131099725;
        public static final int activity_vertical_margin=2131099726;
        public static final int button_text_size=2131099736;
        public static final int expand_tab_eara_height=2131099820;
        public static final int expand_tab_item_height=2131099821;
        public static final int expand_tab_popview_padingtop=2131099822;
        public static final int head_bar_height=2131099829;
        public static final int text_margin=2131099956;
    }
    public static final class drawable {
        public static final int expand_tab_item_check=2131165544;
        public static final int expand_tab_item_norm=2131165545;
        public static final int expand_tab_item_press=2131165546;
        public static final int expand_tab_item_selector=2131165547;
        public static final int expand_tab_parent_item_selected=2131165548;
        public static final int expand_tab_popview1_bg=2131165549;
        public static final int expand_tab_popview1_select=2131165550;
        public static final int expand_tab_popview2_bg=2131165551;
        public static final int expand_tab_popview2_chilred_item_selector=2131165552;
        public static final int expand_tab_popview_item_selector=2131165553;
        public static final int pop_listview_parent_selector=2131165845;
        public static final int sel_btn=2131165867;
        public static final int sel_btn_help=2131165868;
        public static final int sel_btn_info=2131165869;
        public static final int sel_btn_success=2131165870;
        public static final int sel_btn_warning=2131165871;
        public static final int sel_btn_wrong=2131165872;
        public static final int sel_def_gray=2131165873;
        public static final int sel_def_gray_left=2131165874;
        public static final int sel_def_gray_right=2131165875;
        public static final int shape_corners_bottom=2131165880;
        public static final int shape_corners_bottom_normal=2131165881;
        public static final int shape_left_bottom=2131165882;
        public static final int shape_left_bottom_normal=2131165883;
        public static final int shape_right_bottom=2131165884;
        public static final int shape_right_bottom_normal=2131165885;
        public static final int shape_top=2131165886;
        public static final int white_drawable=2131165928;
    }
    public static final class id {
        public static final int btnNegative=2131230837;
        public static final int btnPositive=2131230838;
        public static final int child_listView=2131230895;
        public static final int divider=2131230959;
        public static final int expand_tab_popview1_listView=2131230982;
        public static final int ivContent=2131231125;
        public static final int llBkg=2131231184;
        public static final int llBtnGroup=2131231185;
        public static final int llContent=2131231186;
        public static final int llTop=2131231188;
        public static final int loading=2131231213;
        public static final int logoIv=2131231223;
        public static final int parent_listView=2131231335;
        public static final int topLayout=2131231637;
        public static final int tvContent=2131231651;
        public static final int tvTitle=2131231652;
    }
    public static final class layout {
        public static final int expand_tab_popview1_layout=2131427487;
        public static final int expand_tab_popview2_layout=2131427488;
        public static final int expand_tab_popview_item1_layout=2131427489;
        public static final int expand_tab_toggle_button=2131427490;
        public static final int layout_colordialog=2131427574;
        public static final int layout_promptdialog=2131427575;
        public static final int tab_toggle_button=2131427650;
    }
    public static final class mipmap {
        public static final int ic_help=2131558441;
        public static final int ic_info=2131558442;
        public static final int ic_success=2131558447;
        public static final int ic_wrong=2131558448;
        public static final int icon_warning=2131558452;
    }
    public static final class string {
        public static final int app_name=2131755170;
    }
    public static final class style {
        public static final int PopupWindowAnimation=2131820782;
        public static final int color_dialog=2131821083;
    }
    public static final class styleable {
        /** 一对attribute的数组，用于方便获取自定义attribute在{@link #ExpandPopTabView}中的index
          *<p>包括的attribute有：
         *<ul>
 *<li>{@link #ExpandPopTabView_tab_pop_bg_color tab_pop_bg_color}</li>
 *<li>{@link #ExpandPopTabView_tab_toggle_btn_bg tab_toggle_btn_bg}</li>
 *<li>{@link #ExpandPopTabView_tab_toggle_btn_color tab_toggle_btn_color}</li>
 *<li>{@link #ExpandPopTabView_tab_toggle_btn_font_color tab_toggle_btn_font_color}</li>
 *<li>{@link #ExpandPopTabView_tab_toggle_btn_font_size tab_toggle_btn_font_size}</li>
 </ul>
         * @see #ExpandPopTabView_tab_pop_bg_color
 * @see #ExpandPopTabView_tab_toggle_btn_bg
 * @see #ExpandPopTabView_tab_toggle_btn_color
 * @see #ExpandPopTabView_tab_toggle_btn_font_color
 * @see #ExpandPopTabView_tab_toggle_btn_font_size
         */
        public static final int[] ExpandPopTabView = {
            2130903786, 2130903787, 2130903788, 2130903789,
            2130903790
        };
        /**
          * <p>此属性用来定义 ExpandPopTabView_Demo 右边下拉弹出层背景颜色
          * <p>必须包含以下值：一个颜色值可以下列方式之一：
<ul>
<li><b>#rgb</b></li>
<li><b>#argb</b></li>
<li><b>#rrggbb</b></li>
<li><b>#aarrggbb</b></li>
</ul>
<p>
This may also be a reference to a
resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") containing a value of this type or
to a theme attribute
(in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          * @attr name tab_pop_bg_color
          */
        public static final int ExpandPopTabView_tab_pop_bg_color = 0;
        /**
          * <p>此属性用来定义 ExpandPopTabView_Demo Tab左右按钮背景图片
          * <p>必须包含以下值：
with a value of: reference|theme
<p>
引用一个资源在如下的格式：
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
或者一个属性在如下的格式：
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"

          * @attr name tab_toggle_btn_bg
          */
        public static final int ExpandPopTabView_tab_toggle_btn_bg = 1;
        /**
          * <p>此属性用来定义 ExpandPopTabView_Demo Tab按钮颜色（旋转前）
          * <p>必须包含以下值：一个颜色值可以下列方式之一：
<ul>
<li><b>#rgb</b></li>
<li><b>#argb</b></li>
<li><b>#rrggbb</b></li>
<li><b>#aarrggbb</b></li>
</ul>
<p>
This may also be a reference to a
resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") containing a value of this type or
to a theme attribute
(in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          * @attr name tab_toggle_btn_color
          */
        public static final int ExpandPopTabView_tab_toggle_btn_color = 2;
        /**
          * <p>此属性用来定义 ExpandPopTabView_Demo Tab按钮文字颜色
          * <p>必须包含以下值：一个颜色值可以下列方式之一：
<ul>
<li><b>#rgb</b></li>
<li><b>#argb</b></li>
<li><b>#rrggbb</b></li>
<li><b>#aarrggbb</b></li>
</ul>
<p>
This may also be a reference to a
resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") containing a value of this type or
to a theme attribute
(in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          * @attr name tab_toggle_btn_font_color
          */
        public static final int ExpandPopTabView_tab_toggle_btn_font_color = 3;
        /**
          * <p>此属性用来定义 ExpandPopTabView_Demo Tab按钮文字大小
          * <p>必须包含以下值：and units are required for this value.  The units are: use "dp" for density-independent pixels, use "sp" for scaled (font size) pixels, or use "pt", "px", "mm" or "in" as a direct size specification."
          * @attr name tab_toggle_btn_font_size
          */
        public static final int ExpandPopTabView_tab_toggle_btn_font_size = 4;
    };
}
