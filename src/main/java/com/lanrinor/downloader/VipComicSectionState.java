package com.lanrinor.downloader;

/**
 * What the section tasks' store jobs report: the section's progress.
 */
public class VipComicSectionState {
    /**
     * This is the same object the section task updates, so the store jobs read its live values.
     */
    public final VipComicSectionStatus progress;

    public VipComicSectionState(VipComicSectionStatus sectionStatus) {
        this.progress = sectionStatus;
    }
}
