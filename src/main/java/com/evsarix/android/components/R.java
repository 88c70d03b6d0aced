package com.evsarix.android.components;

public final class R {
	private R() {}

	public static final class drawable {
		public static final int down_caret;
		public static final int right_arrow = 2131231901;
		public static final int up_caret;
		static {
            down_caret = 2131231142;
            up_caret = 2131231989;
        }

		private drawable() {}
	}

	public static final class font {
		public static final int nhaasgroteskdsstd_55rg = 2131296269;
		public static final int nhaasgroteskdsstd_75bd = 2131296270;
		public static final int verizonnhgeds_bold;
		public static final int verizonnhgeds_light = 2131296278;
		public static final int verizonnhgeds_regular;
		public static final int verizonnhgetx_bold = 2131296280;
		public static final int verizonnhgetx_regular = 2131296281;
		static {
            verizonnhgeds_bold = 2131296277;
            verizonnhgeds_regular = 2131296279;
        }

		private font() {}
	}
}
