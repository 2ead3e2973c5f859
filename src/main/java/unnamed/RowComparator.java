package unnamed;

import app.playlist.model.PlaylistMediaRef;

import android.os.Message;

import app.browser.BrowserHistory;
import app.browser.BrowserBookmark;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

/**
 * Picks one of many orderings by kind and casts both arguments to that kind's type, so a wrong
 * element type throws ClassCastException. Null elements count as zero or an empty name.
 */
public final class RowComparator implements Comparator {
  public final int kind;

  public RowComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object first, Object second) {
    switch (this.kind) {
      // Newest file first, using only the sign of the time difference. For example, first at 1000
      // and second at 3000 gives a difference of 2000, so the result is 1 and first sorts after
      // second.
      case 0:
        long diff = ((File) second).lastModified() - ((File) first).lastModified();
        if (diff == 0) {
          return 0;
        }
        return diff < 0 ? -1 : 1;
      // Newest bookmark first. A null bookmark counts as time 0, so it sorts last among positive
      // times.
      case 1:
        BrowserBookmark firstBookmark = (BrowserBookmark) first;
        BrowserBookmark secondBookmark = (BrowserBookmark) second;
        long secondTime = 0;
        long firstTime = firstBookmark != null ? firstBookmark.getTime() : 0L;
        if (secondBookmark != null) {
          secondTime = secondBookmark.getTime();
        }
        if (firstTime > secondTime) {
          return -1;
        }
        return firstTime < secondTime ? 1 : 0;
      case 2:
        BrowserHistory firstHistory = (BrowserHistory) first;
        BrowserHistory secondHistory = (BrowserHistory) second;
        long secondHistoryTime = 0;
        long firstHistoryTime = firstHistory != null ? firstHistory.getTime() : 0L;
        if (secondHistory != null) {
          secondHistoryTime = secondHistory.getTime();
        }
        if (firstHistoryTime > secondHistoryTime) {
          return -1;
        }
        return firstHistoryTime < secondHistoryTime ? 1 : 0;
      case 3:
        MediaEntry firstMedia = (MediaEntry) first;
        MediaEntry secondMedia = (MediaEntry) second;
        long secondLength = 0;
        // Longest first. A null entry counts as length 0.
        long firstLength = firstMedia != null ? firstMedia.length : 0L;
        if (secondMedia != null) {
          secondLength = secondMedia.length;
        }
        if (firstLength < secondLength) {
          return 1;
        }
        return firstLength > secondLength ? -1 : 0;
      case 4:
        DownloadEntry firstDownloadEntry = (DownloadEntry) first;
        DownloadEntry secondDownloadEntry = (DownloadEntry) second;
        long secondEntryTimestamp = 0;
        // A missing entry or missing info both count as timestamp 0, so those rows sort after any
        // row with a positive timestamp.
        long firstEntryTimestamp = (firstDownloadEntry == null || firstDownloadEntry.info == null) ? 0L : firstDownloadEntry.info.getTimestamp();
        if (!(secondDownloadEntry == null || secondDownloadEntry.info == null)) {
          secondEntryTimestamp = secondDownloadEntry.info.getTimestamp();
        }
        if (firstEntryTimestamp > secondEntryTimestamp) {
          return -1;
        }
        return firstEntryTimestamp < secondEntryTimestamp ? 1 : 0;
      case 5:
        DownloadRow firstRow = (DownloadRow) first;
        DownloadRow secondRow = (DownloadRow) second;
        long secondRowTimestamp = 0;
        long firstRowTimestamp = (firstRow == null || firstRow.info == null) ? 0L : firstRow.info.getTimestamp();
        if (!(secondRow == null || secondRow.info == null)) {
          secondRowTimestamp = secondRow.info.getTimestamp();
        }
        if (firstRowTimestamp > secondRowTimestamp) {
          return -1;
        }
        return firstRowTimestamp < secondRowTimestamp ? 1 : 0;
      case 6:
        VideoVariant firstVariant = (VideoVariant) first;
        VideoVariant secondVariant = (VideoVariant) second;
        long secondSizeOrigin = 0;
        // Largest sizeOrigin first.
        long firstSizeOrigin = firstVariant != null ? firstVariant.sizeOrigin : 0L;
        if (secondVariant != null) {
          secondSizeOrigin = secondVariant.sizeOrigin;
        }
        if (firstSizeOrigin < secondSizeOrigin) {
          return 1;
        }
        return firstSizeOrigin > secondSizeOrigin ? -1 : 0;
      // Natural order. Unlike the other kinds, nulls are not handled and the elements must be
      // Comparable.
      case 7:
        return ((Comparable) first).compareTo((Comparable) second);
      // Ascending by value, so null candidates (value 0) come before positive values.
      case 8:
        ImageCandidate firstCandidate = (ImageCandidate) first;
        ImageCandidate secondCandidate = (ImageCandidate) second;
        int secondValue = 0;
        int firstValue = firstCandidate != null ? firstCandidate.value : 0;
        if (secondCandidate != null) {
          secondValue = secondCandidate.value;
        }
        if (firstValue < secondValue) {
          return -1;
        }
        return firstValue > secondValue ? 1 : 0;
      // Highest sequence first.
      case 9:
        DailymotionVideo firstVideo = (DailymotionVideo) first;
        DailymotionVideo secondVideo = (DailymotionVideo) second;
        long secondSequence = 0;
        long firstSequence = firstVideo != null ? firstVideo.sequence : 0L;
        if (secondVideo != null) {
          secondSequence = secondVideo.sequence;
        }
        if (firstSequence < secondSequence) {
          return 1;
        }
        return firstSequence > secondSequence ? -1 : 0;
      // Ascending by width, narrowest first.
      case 10:
        DailymotionThumbnail firstThumbnail = (DailymotionThumbnail) first;
        DailymotionThumbnail secondThumbnail = (DailymotionThumbnail) second;
        int secondWidth = 0;
        int firstWidth = firstThumbnail != null ? firstThumbnail.width : 0;
        if (secondThumbnail != null) {
          secondWidth = secondThumbnail.width;
        }
        if (firstWidth < secondWidth) {
          return -1;
        }
        return firstWidth > secondWidth ? 1 : 0;
      case 11:
        AudioFolder firstNamed = (AudioFolder) first;
        AudioFolder secondNamed = (AudioFolder) second;
        String secondName = "";
        // A null entry or null name becomes the empty string so the Collator never receives null.
        String firstName = (firstNamed == null || firstNamed.getName() == null) ? secondName : firstNamed.getName();
        if (secondNamed != null && secondNamed.getName() != null) {
          secondName = secondNamed.getName();
        }
        // Locale-aware ordering for the current default locale. A Collator is obtained on every
        // comparison.
        return Collator.getInstance(Locale.getDefault()).compare(firstName, secondName);
      case 12:
        MediaItem2 firstMediaItem2 = (MediaItem2) first;
        MediaItem2 secondMediaItem2 = (MediaItem2) second;
        String secondItemName = "";
        String firstItemName = (firstMediaItem2 == null || firstMediaItem2.name == null) ? secondItemName : firstMediaItem2.name;
        if (secondMediaItem2 != null && secondMediaItem2.name != null) {
          secondItemName = secondMediaItem2.name;
        }
        return Collator.getInstance(Locale.getDefault()).compare(firstItemName, secondItemName);
      case 13:
        VideoFolder firstFolder = (VideoFolder) first;
        VideoFolder secondFolder = (VideoFolder) second;
        String secondFolderName = "";
        String firstFolderName = (firstFolder == null || firstFolder.name == null) ? secondFolderName : firstFolder.name;
        if (secondFolder != null && secondFolder.name != null) {
          secondFolderName = secondFolder.name;
        }
        return Collator.getInstance(Locale.getDefault()).compare(firstFolderName, secondFolderName);
      case 14:
        MediaItem5 firstEvent = (MediaItem5) first;
        MediaItem5 secondEvent = (MediaItem5) second;
        long secondDuration = 0;
        long firstDuration = firstEvent != null ? firstEvent.duration : 0L;
        if (secondEvent != null) {
          secondDuration = secondEvent.duration;
        }
        if (firstDuration > secondDuration) {
          return -1;
        }
        return firstDuration < secondDuration ? 1 : 0;
      case 15:
        MediaItem5 firstSizedEvent = (MediaItem5) first;
        MediaItem5 secondSizedEvent = (MediaItem5) second;
        long secondFileSize = 0;
        long firstFileSize = firstSizedEvent != null ? firstSizedEvent.fileSize : 0L;
        if (secondSizedEvent != null) {
          secondFileSize = secondSizedEvent.fileSize;
        }
        if (firstFileSize > secondFileSize) {
          return -1;
        }
        return firstFileSize < secondFileSize ? 1 : 0;
      // Display names are fetched once per element. Null becomes the empty string before
      // collation.
      case 16:
        MediaItem5 firstNamedEvent = (MediaItem5) first;
        MediaItem5 secondNamedEvent = (MediaItem5) second;
        String otherDisplayName = null;
        String firstDisplayName = firstNamedEvent != null ? firstNamedEvent.getDisplayName() : null;
        String secondDisplayName = "";
        if (firstDisplayName == null) {
          firstDisplayName = secondDisplayName;
        }
        if (secondNamedEvent != null) {
          otherDisplayName = secondNamedEvent.getDisplayName();
        }
        if (otherDisplayName != null) {
          secondDisplayName = otherDisplayName;
        }
        return Collator.getInstance(Locale.getDefault()).compare(firstDisplayName, secondDisplayName);
      case 17:
        MediaItem5 firstDatedEvent = (MediaItem5) first;
        MediaItem5 secondDatedEvent = (MediaItem5) second;
        long secondDateAdded = 0;
        long firstDateAdded = firstDatedEvent != null ? firstDatedEvent.dateAdded : 0L;
        if (secondDatedEvent != null) {
          secondDateAdded = secondDatedEvent.dateAdded;
        }
        if (firstDateAdded > secondDateAdded) {
          return -1;
        }
        return firstDateAdded < secondDateAdded ? 1 : 0;
      // Only intValue() of each Number is compared.
      case 18:
        int firstInt = ((Number) first).intValue();
        int secondInt = ((Number) second).intValue();
        return firstInt < secondInt ? -1 : firstInt > secondInt ? 1 : 0;
      case 19:
        ScoredItem firstScored = (ScoredItem) first;
        ScoredItem secondScored = (ScoredItem) second;
        long secondScore = 0;
        long firstScore = firstScored != null ? firstScored.score : 0L;
        if (secondScored != null) {
          secondScore = secondScored.score;
        }
        if (firstScore > secondScore) {
          return -1;
        }
        return firstScore < secondScore ? 1 : 0;
      // Earliest getWhen() first, which is the reverse of most other kinds here.
      case 20:
        return ComparisonsKt.compareValues(((Message) first).getWhen(), ((Message) second).getWhen());
      // Highest id first. A null ref counts as id 0.
      case 21:
        PlaylistMediaRef firstRef = (PlaylistMediaRef) first;
        PlaylistMediaRef secondRef = (PlaylistMediaRef) second;
        int secondId = 0;
        int firstId = firstRef != null ? firstRef.getId() : 0;
        if (secondRef != null) {
          secondId = secondRef.getId();
        }
        if (firstId > secondId) {
          return -1;
        }
        return firstId < secondId ? 1 : 0;
      case 22:
        MediaItem5 firstMediaEvent = (MediaItem5) first;
        MediaItem5 secondMediaEvent = (MediaItem5) second;
        long secondMediaId = 0;
        long firstMediaId = firstMediaEvent != null ? firstMediaEvent.mediaId : 0L;
        if (secondMediaEvent != null) {
          secondMediaId = secondMediaEvent.mediaId;
        }
        if (firstMediaId > secondMediaId) {
          return -1;
        }
        return firstMediaId < secondMediaId ? 1 : 0;
      case 23:
        MediaItem2 firstDatedItem = (MediaItem2) first;
        MediaItem2 secondDatedItem = (MediaItem2) second;
        long secondItemDateAdded = 0;
        long firstItemDateAdded = firstDatedItem != null ? firstDatedItem.getDateAdded() : 0L;
        if (secondDatedItem != null) {
          secondItemDateAdded = secondDatedItem.getDateAdded();
        }
        if (firstItemDateAdded > secondItemDateAdded) {
          return -1;
        }
        return firstItemDateAdded < secondItemDateAdded ? 1 : 0;
      case 24:
        MediaItem2 firstSizedItem = (MediaItem2) first;
        MediaItem2 secondSizedItem = (MediaItem2) second;
        long secondItemSize = 0;
        long firstItemSize = firstSizedItem != null ? firstSizedItem.getSize() : 0L;
        if (secondSizedItem != null) {
          secondItemSize = secondSizedItem.getSize();
        }
        if (firstItemSize > secondItemSize) {
          return -1;
        }
        return firstItemSize < secondItemSize ? 1 : 0;
      // Any kind not matched above, including negatives and values above 24, sorts MediaItem2 by
      // duration, longest first.
      default:
        MediaItem2 firstTimedItem = (MediaItem2) first;
        MediaItem2 secondTimedItem = (MediaItem2) second;
        long secondItemDuration = 0;
        long firstItemDuration = firstTimedItem != null ? firstTimedItem.getDuration() : 0L;
        if (secondTimedItem != null) {
          secondItemDuration = secondTimedItem.getDuration();
        }
        if (firstItemDuration > secondItemDuration) {
          return -1;
        }
        return firstItemDuration < secondItemDuration ? 1 : 0;
    }
  }
}
