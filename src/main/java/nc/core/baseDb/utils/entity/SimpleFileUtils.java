/*
 * Converts request file details into new, unsaved SimpleFile entities; a null list gives an empty,
 * modifiable list rather than null.
 */
package nc.core.baseDb.utils.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nc.core.baseDb.entity.SimpleFile;
import nc.core.systemutil.domain.SimpleFileDetails;

public class SimpleFileUtils {
    public static List<SimpleFile> newSimpleFileList(List<SimpleFileDetails> list) {
        return list == null ? new ArrayList<>()
                : list.stream().map(it -> new SimpleFile(it.getFileUuid(), it.getName())).collect(Collectors.toList());
    }
}
