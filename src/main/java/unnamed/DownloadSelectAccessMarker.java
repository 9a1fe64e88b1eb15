package unnamed;

/**
 * Marks the constructor of TitleDoubleTapListener that the download select screen calls; it
 * carries nothing.
 */
public final class DownloadSelectAccessMarker {
}
