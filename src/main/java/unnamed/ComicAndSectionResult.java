/*
 * Plain holder pairing a comic with its sections; only this package can construct it.
 */
package unnamed;

import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;

import java.util.List;

public class ComicAndSectionResult {

    public List<ComicSection> sections;
    public Comic comic;

    ComicAndSectionResult() {
    }
}
