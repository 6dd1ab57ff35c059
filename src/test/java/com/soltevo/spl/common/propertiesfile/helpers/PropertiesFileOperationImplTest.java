/*
 * Exercises PropertiesFileOperationImpl against a real file in a JUnit temporary directory. One
 * test loads the file, reads single keys, the key set and the entry set, then saves and deletes
 * keys. It checks what reached the disk by parsing the file again with java.util.Properties, and
 * finally rewrites the file and reloads it. The other test shows that init on an absent path
 * throws FileNotFoundException.
 */
package com.soltevo.spl.common.propertiesfile.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesFileOperationImplTest {

    @TempDir
    Path dir;

    @Test
    void readsSavesDeletesAndReloadsAPropertiesFile() throws Exception {
        Path file = dir.resolve("agent.properties");
        Files.writeString(file, "A=1\nB=2\n");
        PropertiesFileOperationInterface properties = new PropertiesFileOperationImpl(file.toString());
        // init is what opens the file, since it throws on a missing path, so it has to run before
        // any getProperty call.
        properties.init();
        assertEquals("1", properties.getProperty("A"));
        assertNull(properties.getProperty("C"));
        assertEquals(Set.of("A", "B"), properties.getAllPropertiesKeys());
        assertEquals(Map.of("A", "1", "B", "2").entrySet(), properties.getAllProperties());

        properties.saveProperty("C", "3", "added");
        properties.deleteProperty("A", "removed");
        Properties onDisk = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            onDisk.load(reader);
        }
        // The comment arguments given to saveProperty and deleteProperty are not compared, because
        // Properties.load skips comment lines; only A being gone, B kept and C added are checked.
        assertEquals(Map.of("B", "2", "C", "3"), onDisk);

        Files.writeString(file, "D=4\n");
        properties.reloadProperties();
        assertEquals(Set.of("D"), properties.getAllPropertiesKeys());
    }

    @Test
    void initOfAMissingFileThrows() {
        PropertiesFileOperationInterface properties = new PropertiesFileOperationImpl(dir.resolve("missing").toString());
        assertThrows(FileNotFoundException.class, properties::init);
    }
}
