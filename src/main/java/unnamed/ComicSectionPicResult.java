/*
 * Bundles comic-and-section data with section picture data; both parts start as empty objects
 * rather than null.
 */
package unnamed;

public class ComicSectionPicResult {

    public ComicAndSectionResult comicInfo = new ComicAndSectionResult();
    public PicInfoResult picInfo = new PicInfoResult();

    ComicSectionPicResult() {
    }
}
