package com.talmevan.hnriverchiefs.ui.mine;

import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

/**
 * 功能定义：我的账号页面
 */
public class MyAccountActivity extends AppBaseTranslationTitleBarActivity {
}
