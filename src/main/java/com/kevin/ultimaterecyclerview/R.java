package com.kevin.ultimaterecyclerview;

public final class R {
    public static final class anim {

        public static final int slide_in_from_bottom = 2130771996;

        public static final int slide_in_from_top = 2130771997;

        public static final int slide_out_to_bottom = 2130772002;

        public static final int slide_out_to_top = 2130772003;
    }

    public static final class attr {

        public static final int layoutManager = 2130968836;

        public static final int ptrAdapterViewBackground = 2130968971;

        public static final int ptrAnimationStyle = 2130968972;

        public static final int ptrDrawable = 2130968973;

        public static final int ptrDrawableBottom = 2130968974;

        public static final int ptrDrawableEnd = 2130968975;

        public static final int ptrDrawableStart = 2130968976;

        public static final int ptrDrawableTop = 2130968977;

        public static final int ptrHeaderBackground = 2130968978;

        public static final int ptrHeaderSubTextColor = 2130968979;

        public static final int ptrHeaderTextAppearance = 2130968980;

        public static final int ptrHeaderTextColor = 2130968981;

        public static final int ptrListViewExtrasEnabled = 2130968982;

        public static final int ptrMode = 2130968983;

        public static final int ptrOverScroll = 2130968984;

        public static final int ptrRecyclerViewExtrasEnabled = 2130968985;

        public static final int ptrRefreshableViewBackground = 2130968986;

        public static final int ptrRotateDrawableWhilePulling = 2130968987;

        public static final int ptrScrollingWhileRefreshingEnabled = 2130968988;

        public static final int ptrShowIndicator = 2130968989;

        public static final int ptrSubHeaderTextAppearance = 2130968990;

        public static final int ptrURecyclerViewExtrasEnabled = 2130968991;

        public static final int reverseLayout = 2130968998;

        public static final int spanCount = 2130969018;

        public static final int stackFromEnd = 2130969025;
    }

    public static final class dimen {

        public static final int header_footer_left_right_padding = 2131165331;

        public static final int header_footer_top_bottom_padding = 2131165332;

        public static final int indicator_corner_radius = 2131165341;

        public static final int indicator_internal_padding = 2131165342;

        public static final int indicator_right_padding = 2131165343;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165344;

        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165345;

        public static final int item_touch_helper_swipe_escape_velocity = 2131165346;
    }

    public static final class drawable {

        public static final int default_ptr_flip = 2131230861;

        public static final int default_ptr_rotate = 2131230862;

        public static final int indicator_arrow = 2131230882;

        public static final int indicator_bg_bottom = 2131230883;

        public static final int indicator_bg_top = 2131230884;
    }

    public static final class id {

        public static final int both = 2131296317;

        public static final int disabled = 2131296391;

        public static final int fl_inner = 2131296420;

        public static final int flip = 2131296421;

        public static final int gridview = 2131296432;

        public static final int item_touch_helper_previous_elevation = 2131296486;

        public static final int manualOnly = 2131296553;

        public static final int pullDownFromTop = 2131296648;

        public static final int pullFromEnd = 2131296649;

        public static final int pullFromStart = 2131296650;

        public static final int pullUpFromBottom = 2131296651;

        public static final int pull_to_refresh_image = 2131296653;

        public static final int pull_to_refresh_progress = 2131296656;

        public static final int pull_to_refresh_sub_text = 2131296657;

        public static final int pull_to_refresh_text = 2131296658;

        public static final int rotate = 2131296946;

        public static final int scrollview = 2131296959;

        public static final int ultimate_recycler_view = 2131297094;

        public static final int webview = 2131297123;
    }

    public static final class layout {

        public static final int pull_to_refresh_header_horizontal = 2131427513;

        public static final int pull_to_refresh_header_vertical = 2131427514;
    }

    public static final class string {

        public static final int pull_to_refresh_from_bottom_pull_label = 2131689561;

        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131689562;

        public static final int pull_to_refresh_from_bottom_release_label = 2131689563;

        public static final int pull_to_refresh_pull_label = 2131689564;

        public static final int pull_to_refresh_refreshing_label = 2131689565;

        public static final int pull_to_refresh_release_label = 2131689566;
    }

    public static final class styleable {

        public static final int[] PullToRefresh = { 2130968971, 2130968972, 2130968973, 2130968974, 2130968975,
                2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983,
                2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990 };

        public static final int PullToRefresh_ptrAdapterViewBackground = 0;

        public static final int PullToRefresh_ptrAnimationStyle = 1;

        public static final int PullToRefresh_ptrDrawable = 2;

        public static final int PullToRefresh_ptrDrawableBottom = 3;

        public static final int PullToRefresh_ptrDrawableEnd = 4;

        public static final int PullToRefresh_ptrDrawableStart = 5;

        public static final int PullToRefresh_ptrDrawableTop = 6;

        public static final int PullToRefresh_ptrHeaderBackground = 7;

        public static final int PullToRefresh_ptrHeaderSubTextColor = 8;

        public static final int PullToRefresh_ptrHeaderTextAppearance = 9;

        public static final int PullToRefresh_ptrHeaderTextColor = 10;

        public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;

        public static final int PullToRefresh_ptrMode = 12;

        public static final int PullToRefresh_ptrOverScroll = 13;

        public static final int PullToRefresh_ptrRecyclerViewExtrasEnabled = 14;

        public static final int PullToRefresh_ptrRefreshableViewBackground = 15;

        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 16;

        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 17;

        public static final int PullToRefresh_ptrShowIndicator = 18;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 19;

        public static final int[] RecyclerView = { 16842948, 16842993, 2130968769, 2130968770, 2130968771, 2130968772,
                2130968773, 2130968836, 2130968998, 2130969018, 2130969025 };

        public static final int RecyclerView_android_descendantFocusability = 1;

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_fastScrollEnabled = 2;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

        public static final int RecyclerView_layoutManager = 7;

        public static final int RecyclerView_reverseLayout = 8;

        public static final int RecyclerView_spanCount = 9;

        public static final int RecyclerView_stackFromEnd = 10;

        public static final int[] UltimateRecyclerView = { 2130968991 };

        public static final int UltimateRecyclerView_ptrURecyclerViewExtrasEnabled = 0;
    }
}
