package in.lorrono.dict;

public final class R {
	public static final class anim {
		public static final int nothing=0x7f040000;
		public static final int slide_in_from_bottom=0x7f040001;
		public static final int slide_in_from_top=0x7f040002;
		public static final int slide_out_to_bottom=0x7f040003;
	}
	public static final class attr {
	}
	public static final class bool {
		public static final int isTablet=0x7f060000;
	}
	public static final class drawable {
		public static final int cover=0x7f020000;
		public static final int ic_launcher=0x7f020001;
		public static final int round_t_view=0x7f020002;
		public static final int round_t_view_maroon_upper=0x7f020003;
	}
	public static final class id {
		public static final int et=0x7f0a0001;
		public static final int market=0x7f0a0004;
		public static final int menu_settings=0x7f0a0006;
		public static final int name=0x7f0a0000;
		public static final int sv=0x7f0a0002;
		public static final int toggle=0x7f0a0005;
		public static final int tv=0x7f0a0003;
	}
	public static final class layout {
		public static final int activity_bnen=0x7f030000;
		public static final int activity_enbn=0x7f030001;
	}
	public static final class menu {
		public static final int activity_main=0x7f090000;
	}
	public static final class raw {
		public static final int all_bn=0x7f050000;
		public static final int all_en=0x7f050001;
		public static final int romanized=0x7f050002;
		public static final int romansort=0x7f050003;
	}
	public static final class string {
		public static final int app_name=0x7f070000;
		public static final int hello_world=0x7f070001;
		public static final int menu_settings=0x7f070002;
		public static final int type_hint=0x7f070003;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f080000;
		public static final int AppTheme=0x7f080001;
	}
}
