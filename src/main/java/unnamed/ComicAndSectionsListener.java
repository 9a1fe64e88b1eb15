/*
 * Caches the section list delivered with a comic-and-sections result on the reading state; the
 * Comic argument is not used.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.listeners.IRequestComicAndSectionsListener;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;

import java.util.List;

public class ComicAndSectionsListener implements IRequestComicAndSectionsListener
    {

        @Override
        public void onComicAndSectionsResult(Comic comic, List<ComicSection> sections)
        {
            // The list is handed over as received, with no null or empty check.
            state.cacheSections(sections);
        }

        final VipComicReadingState state;

    public ComicAndSectionsListener(VipComicReadingState lThis)
    {
        state = lThis;
    }
}
