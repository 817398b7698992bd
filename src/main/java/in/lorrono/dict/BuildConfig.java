package in.lorrono.dict;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
