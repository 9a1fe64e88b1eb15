/*
 * Exercises the per-account comic database end to end under Robolectric with real SQLite. Each
 * test opens an EntityManager through VipComicEntityManagerFactory, calling verifyAuthentication
 * before createEntityManager, then drives persist, find, query, update, remove and transactions
 * against it. Entities with one key are looked up by a single String, and entities with composite
 * keys by a String array in key order. The upgrade test first builds an older database file by
 * hand with a plain SQLiteOpenHelper, then lets the factory open that file, so the factory's
 * upgrade path runs before any entity is read or written.
 */
package com.lanrinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicHistory;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.entity.EtagCache;
import com.lanrinor.entity.VipComicUpdateReadProgressFail;
import com.tencent.mobileqq.persistence.EntityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipComicEntityManagerFactoryTest {

    /** Opens the account's comic database the way the plug-in runtime does. */
    private static EntityManager open(String account) {
        // The account string ends up in the database file name, as the comic_10001.db path checked
        // below shows, so each account opened here gets its own file.
        VipComicEntityManagerFactory factory = new VipComicEntityManagerFactory(account);
        factory.verifyAuthentication();
        return factory.createEntityManager();
    }

    @Test
    public void persistsFindsAndQueriesEntities() {
        EntityManager em = open("10001");
        assertTrue(em.isOpen());
        // The file is reopened read-only through the platform API, outside the entity manager, so
        // the check sees the schema version the factory's helper actually stored.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("comic_10001.db").getPath();
        assertEquals(11, SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).getVersion());

        Comic comic = new Comic();
        comic.comicId = "c1";
        comic.comicName = "First";
        // Five billion is larger than the int maximum of 2,147,483,647, so reading it back
        // unchanged shows the size column keeps a full 64-bit long.
        comic.comicSize = 5000000000L;
        comic.isChapterSplit = true;
        comic.chapterInfo = new byte[] { 1, 2, 3 };
        comic.start = 7; // not a column
        em.persistOrReplace(comic);
        assertEquals(1001, comic.getStatus());

        Comic found = em.find(Comic.class, "c1");
        assertEquals("First", found.comicName);
        assertEquals(5000000000L, found.comicSize);
        assertTrue(found.isChapterSplit);
        assertEquals(3, found.chapterInfo.length);
        // start reads back as 0 rather than 7, so a field outside the table is neither written nor
        // restored on find.
        assertEquals(0, found.start);
        assertNull(em.find(Comic.class, "none"));

        // Sections are inserted in descending index order, so an ascending result below can only
        // come from the sectionIndex ordering argument and not from insertion order.
        for (int i = 3; i >= 1; i--) {
            ComicSection section = new ComicSection();
            section.comicId = "c1";
            section.sectionId = "s" + i;
            section.sectionIndex = i;
            em.persist(section);
        }
        assertEquals("s2", em.find(ComicSection.class, new String[] { "c1", "s2" }).sectionId);
        List<ComicSection> sections = em.query(ComicSection.class, false, "comicId=?", new String[] { "c1" }, null, null, "sectionIndex", null);
        assertEquals(3, sections.size());
        assertEquals("s1", sections.get(0).sectionId);
        // A query that matches no rows returns null, not an empty list, so callers must check for
        // null before iterating.
        assertNull(em.query(ComicSection.class, false, "comicId=?", new String[] { "c2" }, null, null, null, null));

        // the download join the downloads screen runs by hand
        DownloadHistory history = new DownloadHistory();
        history.uin = "10001";
        history.historyComicId = "c1";
        history.historySectionId = "s1";
        history.size = 20;
        em.persistOrReplace(history);
        assertNotNull(em.find(DownloadHistory.class, new String[] { "10001", "c1", "s1" }));
        // queryCursor runs a raw aggregate over the table named by string; with the one history
        // row of size 20 the sum is 20, and the caller closes the cursor after reading it.
        Cursor cursor = em.queryCursor(false, "DownloadHistory", new String[] { "sum(size)" }, "uin=?", new String[] { "10001" }, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(20, cursor.getLong(0));
        cursor.close();
    }

    @Test
    public void replacesUpdatesAndRemovesEntities() {
        EntityManager em = open("10001");

        ComicCollection collection = new ComicCollection();
        collection.uin = "10001";
        collection.comicId = "c1";
        collection.opt = 1;
        em.persistOrReplace(collection);
        collection = new ComicCollection();
        collection.uin = "10001";
        collection.comicId = "c1";
        collection.opt = 2;
        em.persistOrReplace(collection); // same uin and comic: replaces the row
        // Querying by uin alone would show two rows if the second persistOrReplace had inserted a
        // row instead of replacing the first.
        List<ComicCollection> collections = em.query(ComicCollection.class, false, "uin=?", new String[] { "10001" }, null, null, null, null);
        assertEquals(1, collections.size());
        assertEquals(2, collections.get(0).opt);

        ContentValues values = new ContentValues();
        values.put("opt", 3);
        // update addresses the table by name with raw column values and a where clause, bypassing
        // any entity object; the fresh find afterwards shows the change reached the row.
        assertTrue(em.update("ComicCollection", values, "uin=? and comicId=?", new String[] { "10001", "c1" }));
        assertEquals(3, em.find(ComicCollection.class, new String[] { "10001", "c1" }).opt);

        ComicHistory history = new ComicHistory("10001", "c1");
        em.persistOrReplace(history);
        history = em.find(ComicHistory.class, new String[] { "10001", "c1" });
        history.sectionName = "Ch.2";
        assertTrue(em.updateEntity(history));
        assertEquals("Ch.2", em.find(ComicHistory.class, new String[] { "10001", "c1" }).sectionName);

        VipComicUpdateReadProgressFail fail = new VipComicUpdateReadProgressFail();
        fail.uin = "10001";
        fail.comicId = "c1";
        fail.sectionId = "s1";
        fail.readTs = 99L;
        em.persistOrReplace(fail);
        fail = em.find(VipComicUpdateReadProgressFail.class, new String[] { "10001", "c1", "s1" });
        assertEquals(99L, fail.readTs);
        // After remove, the instance carries status 1003, which differs from the 1001 seen after a
        // persist, and a later find for the same keys returns null.
        assertTrue(em.remove(fail));
        assertEquals(1003, fail.getStatus());
        assertNull(em.find(VipComicUpdateReadProgressFail.class, new String[] { "10001", "c1", "s1" }));

        // a transaction that is not committed leaves nothing behind
        em.getTransaction().begin();
        // end without commit discards the drop, so the collection row is still found; only the
        // begin, commit, end sequence below makes the drop stick.
        em.drop("ComicCollection");
        em.getTransaction().end();
        assertNotNull(em.find(ComicCollection.class, new String[] { "10001", "c1" }));
        em.getTransaction().begin();
        em.drop("ComicCollection");
        em.getTransaction().commit();
        em.getTransaction().end();
        assertNull(em.find(ComicCollection.class, new String[] { "10001", "c1" }));
    }

    @Test
    public void upgradesAnOlderDatabase() {
        // a version 5 database: the comic table without the later columns, no etag rows yet
        SQLiteOpenHelper old = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "comic_10002.db", null, 5) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only comicId and comicName exist here, so writing maxPicWidth later succeeds
                // only if the upgrade added that column.
                db.execSQL("CREATE TABLE Comic (_id INTEGER PRIMARY KEY AUTOINCREMENT,comicId TEXT UNIQUE,comicName TEXT)");
                db.execSQL("INSERT INTO Comic (comicId,comicName) VALUES ('c1','Old')");
                // EtagCache lacks maxCacheSec here, and the file has no ComicHistory table at all.
                db.execSQL("CREATE TABLE EtagCache (_id INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT UNIQUE,etag TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // getWritableDatabase runs onCreate and stamps version 5; close releases the file before
        // the factory opens it.
        old.getWritableDatabase();
        old.close();

        EntityManager em = open("10002");
        Comic comic = em.find(Comic.class, "c1");
        assertEquals("Old", comic.comicName);
        comic.maxPicWidth = 800; // a column the upgrade added
        assertTrue(em.updateEntity(comic));
        assertEquals(800, em.find(Comic.class, "c1").maxPicWidth);

        EtagCache etag = new EtagCache();
        etag.id = "k";
        etag.maxCacheSec = 60L;
        em.persistOrReplace(etag);
        assertEquals(60L, em.find(EtagCache.class, "k").maxCacheSec);

        ComicHistory history = new ComicHistory("10002", "c1"); // a table the upgrade created
        em.persistOrReplace(history);
        assertEquals(1001, history.getStatus());
        // A history persisted without setting isSaveServer reads back false from the table the
        // upgrade created.
        assertFalse(em.find(ComicHistory.class, new String[] { "10002", "c1" }).isSaveServer);
    }
}
