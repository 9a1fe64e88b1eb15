/*
 * Part of the comic server replacement (see ComicServer): the comics, sections and pictures it
 * answers from, read from catalogue.properties in its directory (setting "comic.server.dir",
 * default stubs/comicserver under the working directory), and their loopback URLs.
 */
package comicserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class Catalogue {
    static final class Comic {
        String id;
        String name;
        String cover;
        int type;
        int status;
        final List<Section> sections = new ArrayList<Section>();
    }

    static final class Section {
        Comic comic;
        String id;
        String name;
        int index;
        boolean free;
        int price;
        /** A video section's HLS master playlist, a path under the catalogue's folder, or null. */
        String video;
        final List<String> pics = new ArrayList<String>();

        /** Picture ids are <sectionId>_<n>, n from 1. */
        String picId(int n) {
            return id + "_" + n;
        }
    }

    final File dir;
    final Properties props = new Properties();
    final Map<String, Comic> comics = new LinkedHashMap<String, Comic>();
    final Map<String, Section> sections = new LinkedHashMap<String, Section>();

    Catalogue(File dir) throws IOException {
        this.dir = dir;
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, "catalogue.properties")), StandardCharsets.UTF_8)) {
            props.load(reader);
        }
        for (String comicId : list("comics")) {
            Comic comic = new Comic();
            comic.id = comicId;
            comic.name = props.getProperty("comic." + comicId + ".name", comicId);
            comic.cover = props.getProperty("comic." + comicId + ".cover");
            comic.type = Integer.parseInt(props.getProperty("comic." + comicId + ".type", "1"));
            comic.status = Integer.parseInt(props.getProperty("comic." + comicId + ".status", "1"));
            for (String sectionId : list("comic." + comicId + ".sections")) {
                Section section = new Section();
                section.comic = comic;
                section.id = sectionId;
                section.index = comic.sections.size() + 1;
                section.name = props.getProperty("section." + sectionId + ".name", sectionId);
                section.free = !"false".equals(props.getProperty("section." + sectionId + ".free"));
                section.price = Integer.parseInt(props.getProperty("section." + sectionId + ".price", "0"));
                section.video = props.getProperty("section." + sectionId + ".video");
                section.pics.addAll(list("section." + sectionId + ".pics"));
                comic.sections.add(section);
                sections.put(sectionId, section);
            }
            comics.put(comicId, comic);
        }
    }

    List<String> list(String key) {
        List<String> values = new ArrayList<String>();
        for (String value : props.getProperty(key, "").split(",")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values;
    }

    /** A section's picture by its id, as {section, file}, or null. */
    Object[] picture(String picId) {
        int cut = picId == null ? -1 : picId.lastIndexOf('_');
        Section section = cut < 0 ? null : sections.get(picId.substring(0, cut));
        if (section == null) {
            return null;
        }
        try {
            int n = Integer.parseInt(picId.substring(cut + 1));
            return n >= 1 && n <= section.pics.size() ? new Object[] {section, section.pics.get(n - 1)} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    File file(String name) {
        return new File(new File(dir, "pics"), name);
    }

    /** Width and height of a PNG file, from its header. */
    int[] size(String name) {
        byte[] header = new byte[24];
        try (InputStream in = new FileInputStream(file(name))) {
            if (in.read(header) == 24) {
                return new int[] {readInt(header, 16), readInt(header, 20)};
            }
        } catch (IOException e) {
            // a missing picture has no size
        }
        return new int[] {0, 0};
    }

    static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    String picUrl(Section section, int n) {
        return FileServer.baseUrl() + "/pics/" + section.id + "/" + section.picId(n) + "/" + section.pics.get(n - 1);
    }

    String coverUrl(Comic comic) {
        return FileServer.baseUrl() + "/pics/" + comic.id + "/" + comic.cover;
    }

    String videoUrl(Section section) {
        return section.video == null ? null : FileServer.baseUrl() + "/" + section.video;
    }

    String pageUrl(String name) {
        return FileServer.baseUrl() + "/page/" + name;
    }
}
