/*
 * Stand-in for China Mobile's one-click login SDK: the authorization page's look. The stand-in
 * keeps the page's content view and login listener, and takes the rest as given.
 */
package com.cmic.gen.sdk.view;

import android.view.View;

public class GenAuthThemeConfig {
    final View contentView;
    final GenLoginClickListener clickListener;

    GenAuthThemeConfig(Builder builder) {
        contentView = builder.contentView;
        clickListener = builder.clickListener;
    }

    public View getContentView() {
        return contentView;
    }

    public GenLoginClickListener getClickListener() {
        return clickListener;
    }

    public static class Builder {
        private View contentView;
        private GenLoginClickListener clickListener;

        public Builder setAuthContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            clickListener = listener;
            return this;
        }

        /**
         * These setters return the builder without storing their arguments, so a built config
         * carries no layout, color, image, animation, window-mode or privacy-text settings, unlike
         * the real SDK's builder, which applies them to its authorization page.
         */
        public Builder setFitsSystemWindows(boolean fits) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setLogBtn(int width, int height) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offset) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offset) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offset) {
            return this;
        }

        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) {
            return this;
        }

        public Builder setCheckBoxLocation(int location) {
            return this;
        }

        public Builder setAuthPageWindowMode(int width, int height) {
            return this;
        }

        public Builder setAuthPageActIn(String in, String out) {
            return this;
        }

        public Builder setAuthPageActOut(String in, String out) {
            return this;
        }

        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2,
                                           String name3, String url3, String name4, String url4) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setPrivacyText(int size, int color1, int color2, boolean center, boolean bold) {
            return this;
        }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
