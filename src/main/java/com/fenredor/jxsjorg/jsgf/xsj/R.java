package com.fenredor.jxsjorg.jsgf.xsj;

public final class R {

    public static final class anim {
    }

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class font {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class layout {
    }

    public static final class mipmap {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class xml {
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130837504};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int[] FontFamily = {2130837506, 2130837507, 2130837508, 2130837509, 2130837510, 2130837511};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837505, 2130837512, 2130837513, 2130837514, 2130837515};
        public static final int[] RealtimeBlurView = {2130837516, 2130837517, 2130837518};
    }
}
