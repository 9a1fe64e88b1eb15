package unnamed;

/**
 * Switch for the fragment library's debug logging.
 */
public final class FragmentDebug {
    /**
     * Off by default. It is static and mutable, so one switch covers every fragment.
     */
    public static boolean enabled = false;
}
