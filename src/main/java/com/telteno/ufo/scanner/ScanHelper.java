/*
 * Turns files into scanned items, builds the hash lookup entries for an item, and maps the
 * statuses on those entries to a verdict plus reason, reporting detections to a DetectionListener.
 * scanFile picks the item kind and collectEntries lists hashes for it. evaluate, evaluateEntries
 * or evaluateUrl read the statuses back. All three share status bands: 0–9 or 101 is clean, 10–89
 * PUA, 90–100 infected. evaluate also maps negative statuses to a partial-unknown verdict and
 * checks status 2 entries against a permission filter, rewriting some of them in place.
 */
package com.telteno.ufo.scanner;

import android.text.TextUtils;

import com.telteno.ufo.DetectionListener;
import com.telteno.ufo.Features;
import com.telteno.ufo.files.FileChecks;
import com.telteno.ufo.filter.ExtensionFilter;
import com.telteno.ufo.lookup.LookupEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class ScanHelper {

  /**
   * Global switch read by collectEntries; SHA-256 hashes are added only when this and the feature
   * flag are both on.
   */
  public static boolean sha256Enabled = false;

  /**
   * With online checking off, any file becomes an ApkInfo without existence or type checks. With
   * it on, only an existing, readable regular file that FileChecks accepts as EICAR or as a
   * supported APK yields an item, and anything else gives null.
   */
  public static ScannedItem scanFile(File fileToScan, boolean onlineCheckEnabled,
                                  List<ExtensionFilter>
                                      allowedExtensions) {

    if (allowedExtensions != null) {
      allowedExtensions.size();
      fileToScan.getPath();
      for (ExtensionFilter extension :
          allowedExtensions) {
        extension.getExtension();
      }
    }

    if (!onlineCheckEnabled) {
      return new ApkInfo(fileToScan,
          !FileChecks.isExcluded(fileToScan));
    } else {
      if (!fileToScan.exists() || !fileToScan.isFile() ||
          !fileToScan.canRead()) {
        return null;
      }
      // The EICAR test runs before isSupported, so such a file yields an EicarInfo whatever its
      // type.
      if (FileChecks.isEicar(fileToScan)) {
        return new EicarInfo(fileToScan);
      } else if (!FileChecks.isSupported(fileToScan)) {
        return null;
      } else {
        // Supported files that are not APKs still return null.
        if (FileChecks.isApk(fileToScan)) {
          return new ApkInfo(fileToScan, !FileChecks.isExcluded(fileToScan));
        } else {
          return null;
        }
      }
    }

  }

  /**
   * A null item or list gives UNKNOWN. For an APK, an entry matching its own SHA-1 decides first,
   * then the filter check, then any infected, negative or PUA status in that order. An
   * online-precognized item is decided by its first entry in a known band. Other item types give
   * UNKNOWN.
   */
  public static ScanVerdict evaluate(ScannedItem item,
                                     List<LookupEntry> refreshList,
                                     DetectionListener listenerAdapter) {

    if (item == null || refreshList == null) {
      return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN, ScanVerdict.Reason.NORMAL);
    }

    if (item.getType() == ScannedItem.Type.APK) {

      ApkInfo fsApkInfo = (ApkInfo) item;

      // reset status 2 entries whose hash the APK does not contain
      for (LookupEntry entry : refreshList) {
        if (entry.status == 2 && !fsApkInfo.containsHash(entry.hash)) {
          entry.status = 0;
        }
      }

      // look for the entry that matches the APK's own hash
      for (LookupEntry entry : refreshList) {
        final String hash = entry.hash;
        String sha1;
        // An entry matches only when its hash and the APK's SHA-1 are both non-null and equal.
        if (!(hash != null && (sha1 = fsApkInfo.getSha1()) != null && sha1.equals(hash))) {
          continue;
        }
        final int status = entry.status;
        // Clean band is 0–9 plus 101. Status 101 gives reason _101, otherwise the mind flag picks
        // MIND over NORMAL, e.g. status 5 with mind false gives CLEAN/NORMAL.
        boolean isOkStatus = status >= 0 && status <= 9 || status == 101;
        if (isOkStatus) {
          if (status == 101) {
            return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, ScanVerdict.Reason._101);
          } else if (entry.mind) {
            return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, ScanVerdict.Reason.MIND);
          } else {
            return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, ScanVerdict.Reason.NORMAL);
          }
        }
        boolean isInfected = status >= 90 && status <= 100;
        if (isInfected) {
          reportMatch(listenerAdapter, entry.hash, entry.name, true);
          return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED, entry.mind ? ScanVerdict.Reason.MIND : ScanVerdict.Reason.NORMAL);
        }
        boolean isPua = status >= 10 && status <= 89;
        if (isPua) {
          reportMatch(listenerAdapter, entry.hash, entry.name, false);
          return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED_PUA, entry.mind ? ScanVerdict.Reason.MIND : ScanVerdict.Reason.NORMAL);
        }
        // stop at the first matching entry, even if its status is not recognised
        break;
      }

      // Every entry whose hash the APK contains must pass matchesFilter. Since that rejects any
      // status but 2, a contained hash with status 0 or 95 sends control on to the loops below.
      // CLEAN needs at least one contained entry and no failure.
      boolean allMandatoryChecksPassed = true;
      boolean atLeastOneManifestMatchFound = false;
      for (LookupEntry entry : refreshList) {
        if (fsApkInfo.containsHash(entry.hash)) {
          atLeastOneManifestMatchFound = true;
          Set<String> permissions = fsApkInfo.getPermissions();
          // The APK's permissions go into matchesFilter's manifestHashes parameter and are tested
          // against the entry's filter patterns.
          boolean isOk =
              matchesFilter(entry.status, permissions, entry.filter);
          if (!isOk) {
            allMandatoryChecksPassed = false;
            break;
          }
        }
      }

      if (allMandatoryChecksPassed && atLeastOneManifestMatchFound) {
        return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, ScanVerdict.Reason.NORMAL);
      }

      // check if any entry is infected
      for (LookupEntry entry : refreshList) {
        final int status = entry.status;
        boolean isInfected = status >= 90 && status <= 100;
        if (isInfected) {
          reportMatch(listenerAdapter, entry.hash, entry.name, true);
          return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED, entry.mind ? ScanVerdict.Reason.MIND : ScanVerdict.Reason.NORMAL);
        }
      }

      // check if any entry has a negative status
      for (LookupEntry entry : refreshList) {
        boolean fail = entry.status < 0;
        if (fail) {
          return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN_PARTIAL, entry.mind ? ScanVerdict.Reason.MIND : ScanVerdict.Reason.NORMAL);
        }
      }

      // check if we have PUA detection
      for (LookupEntry entry : refreshList) {
        final int status = entry.status;
        boolean isPua = status >= 10 && status <= 89;
        if (isPua) {
          reportMatch(listenerAdapter, entry.hash, entry.name, false);
          return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED_PUA, entry.mind ? ScanVerdict.Reason.MIND : ScanVerdict.Reason.NORMAL);
        }
      }

      return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN, ScanVerdict.Reason.NORMAL);

    } else if (item.getType() == ScannedItem.Type.ONLINE_PRECOGNIZED) {

      // The first entry whose status is in a known band decides; negative and other statuses are
      // skipped and mind is ignored. E.g. {-1, 3, 95} gives CLEAN, because 3 comes before 95.
      for (LookupEntry entry : refreshList) {
        final int status = entry.status;

        boolean isInfected = status >= 90 && status <= 100;
        if (isInfected) {
          reportMatch(listenerAdapter, entry.hash, entry.name, true);
          return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED, com.telteno.ufo.scanner.ScanHelper.ScanVerdict.Reason.NORMAL);
        }

        boolean isPua = status >= 10 && status <= 89;
        if (isPua) {
          reportMatch(listenerAdapter, entry.hash, entry.name, false);
          return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED_PUA, ScanVerdict.Reason.NORMAL);
        }

        boolean isOkStatus = status >= 0 && status <= 9 || status == 101;
        if (isOkStatus) {
          if (status == 101) {
            return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, com.telteno.ufo.scanner.ScanHelper.ScanVerdict.Reason._101);
          } else {
            return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, com.telteno.ufo.scanner.ScanHelper.ScanVerdict.Reason.NORMAL);
          }
        }
      }
      return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN, ScanVerdict.Reason.NORMAL);
    } else {
      return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN, ScanVerdict.Reason.NORMAL);
    }

  }

  /**
   * CLEAN scores 0, PUA 50, INFECTED 99. Any other verdict, UNKNOWN included, scores 150, above
   * INFECTED.
   */
  public static int scoreOf(com.telteno.ufo.FsAccessibilityService.ScanVerdict verdict) {
    if (verdict == com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN) {
      return 0;
    } else if (verdict == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED) {
      return 99;
    } else if (verdict == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED_PUA) {
      return 50;
    } else {
      return 150;
    }
  }

  private static String normalizePermission(String permission) {
    // Lower-casing first makes the prefix test case-insensitive. 19 is the length of
    // "android.permission.", so ANDROID.PERMISSION.CAMERA becomes camera.
    permission = permission.toLowerCase(Locale.getDefault());
    try {
      if (permission.startsWith("android.permission.")) {
        permission = permission.substring(19); // remove common prefix
      }
    } catch (IndexOutOfBoundsException ignore) {
    }
    return permission;
  }

  /**
   * A null item or a kind other than APK or online-precognized gives an empty list, never null.
   */
  public static ArrayList<LookupEntry> collectEntries(ScannedItem item) {

    if (item == null) {
      return new ArrayList<LookupEntry>();
    }

    if (item.getType() == ScannedItem.Type.APK) {
      ApkInfo fsApkInfo = (ApkInfo) item;
      ArrayList<LookupEntry> items = new ArrayList<LookupEntry>();

      // The cap counts the own hash too, so at most 512 entries in total. Once full, later groups
      // add nothing, e.g. one own hash plus 600 certificates keeps 511 certificates and no entry
      // hashes.
      int MAX_ITEMS = 512; // limit number of items

      String hash = fsApkInfo.getSha1();
      if (hash != null) {
        items.add(new LookupEntry(hash, "bin", "sha1"));
      }

      // Hash-only items contribute just their own SHA-1.
      if (fsApkInfo.isHashOnly() == false) {

        Set<ApkInfo.CertInfo> certs = fsApkInfo.getCertificates();
        if (certs != null) {
          for (ApkInfo.CertInfo cert : certs) {
            if (items.size() < MAX_ITEMS) {
              // Certificate hashes are tagged "cert"; file and entry hashes are tagged "bin".
              items.add(new LookupEntry(cert.getSha1(), "cert", "sha1"));
            } else {
              break;
            }
          }
        }

        Set<String> manifestEntries = fsApkInfo.getEntryHashes();
        if (manifestEntries != null) {
          for (String entry : manifestEntries) {
            if (items.size() < MAX_ITEMS) {
              items.add(new LookupEntry(entry, "bin", "sha1"));
            } else {
              break;
            }
          }
        }

        // SHA-256 hashes come last, so they are the first to be dropped when the cap is reached.
        if ((Features.getInstance().isEnabled("ULSETT_z40") && sha256Enabled)) {
          Set<String> sha256entries = fsApkInfo.getSha256Hashes();

          if (sha256entries != null) {
            for (String entry : sha256entries) {
              if (items.size() < MAX_ITEMS) {
                items.add(new LookupEntry(entry, "bin", "sha256"));
              } else {
                break;
              }
            }
          }
        }

      }

      return items;

    } else if (item.getType() == ScannedItem.Type.ONLINE_PRECOGNIZED) {
      ArrayList<LookupEntry> items = new ArrayList<LookupEntry>();

      String hash = item.getSha1();
      // Added even when getSha1() returns null, unlike the APK branch.
      items.add(new LookupEntry(hash, "bin", "sha1"));

      return items;
    } else {
      return new ArrayList<LookupEntry>();
    }

  }


  /**
   * Pairs an FsAccessibilityService verdict with the reason that produced it.
   */
  public static final class ScanVerdict {

    /**
     * _101 marks a decision taken from status 101; MIND marks one taken from an entry whose mind
     * flag is set.
     */
    public enum Reason {
      NORMAL(1), _101(2),
      MIND(3);

      private final int code;

      Reason(int code) {
        this.code = code;
      }


    }

    public final com.telteno.ufo.FsAccessibilityService.ScanVerdict verdict;
    public final Reason reason;

    public ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict verdict, Reason reason) {
      this.verdict = verdict;
      this.reason = reason;
    }

  }

  /**
   * True for six verdicts only; UNKNOWN, UNKNOWN_PARTIAL and any other value are not reportable.
   */
  public static boolean isReportable(
      com.telteno.ufo.FsAccessibilityService.ScanVerdict verdict) {
    return verdict == com.telteno.ufo.FsAccessibilityService.ScanVerdict.CANCELLED
        || verdict == com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN ||
        verdict == com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN_SYSTEM ||
        verdict == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED ||
        verdict == com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED_PUA ||
        verdict == com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNDETECTED;
  }

  /**
   * Applies the same first-decisive-entry rule as the online-precognized branch of evaluate,
   * without an item: the reason is only NORMAL or _101. The list must be non-null, since it is
   * iterated directly.
   */
  public static ScanVerdict evaluateEntries(List<LookupEntry> refreshList,
                                            DetectionListener listenerAdapter) {
    // check if we are dealing with a specific malware hash
    for (LookupEntry entry : refreshList) {
      final int status = entry.status;
      boolean isInfected = status >= 90 && status <= 100;
      if (isInfected) {
        reportMatch(listenerAdapter, entry.hash, entry.name, true);
        return new com.telteno.ufo.scanner.ScanHelper.ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED,
            ScanVerdict.Reason.NORMAL);
      }
      boolean isPua = status >= 10 && status <= 89;
      if (isPua) {
        reportMatch(listenerAdapter, entry.hash, entry.name, false);
        return new com.telteno.ufo.scanner.ScanHelper.ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED_PUA,
            ScanVerdict.Reason.NORMAL);
      }
      boolean isOkStatus = status >= 0 && status <= 9 || status == 101;
      if (isOkStatus) {
        if (status == 101) {
          return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, ScanVerdict.Reason._101);
        } else {
          return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, ScanVerdict.Reason.NORMAL);
        }
      }
    }
    return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN, ScanVerdict.Reason.NORMAL);
  }

  /**
   * Builds a display name and passes it to the listener with code 1 for malicious or 2 for PUA.
   */
  public static void reportMatch(DetectionListener listenerAdapter,
                                 String hash, String resolvedName, boolean maliciousOrPua) {

    if (resolvedName != null) {
      resolvedName = resolvedName.trim();
    }

    String nameToUse = resolvedName;

    if (nameToUse != null && !"".equals(nameToUse)) {
      // Each [sha1] tag, in any case, becomes the first 10 characters of the hash, so the hash
      // must be non-null and at least 10 characters long or substring throws.
      nameToUse = nameToUse.replaceAll("\\[[sS][hH][aA]1\\]", hash.substring(0, 10));

      // Any bracket pair left after substitution is an unfilled placeholder, so the name is
      // dropped. E.g. "Foo.[sha1]" with hash abcdef0123456789 gives "Foo.abcdef0123", but
      // "Foo.[md5]" falls back.
      final boolean looksLikePlaceholder = nameToUse.matches(".*\\[.*\\].*");
      if (looksLikePlaceholder) {
        nameToUse = null;
      }
    }
    // Null, blank or dropped names get a generic name in the malicious or PUA form, with the same
    // hash substitution.
    if (nameToUse == null || nameToUse.isEmpty()) {
      // fall back to a generic detection name
      final String fallback = maliciousOrPua ? "Trojan:Android/Generic.[sha1]!Online" :
          "Application:Android/Generic.[sha1]!Online";
      nameToUse = fallback.replaceAll("\\[[sS][hH][aA]1\\]", hash.substring(0, 10));
    }
    listenerAdapter.onDetection(nameToUse, maliciousOrPua ? 1 : 2);
  }

  /**
   * Only status 2 can pass. An empty filter, or a null or empty set, passes. Otherwise the filter
   * must parse as a JSON array of regular expressions, and none of them may match any normalized
   * permission; invalid JSON fails.
   */
  private static boolean matchesFilter(int status, Set<String> manifestHashes,
                                       String filter) {
    if (status != 2) {
      return false;
    }

    if (TextUtils.isEmpty(filter)) {
      return true;
    }

    if (manifestHashes == null) {
      return true;
    }

    if (manifestHashes.isEmpty()) {
      return true;
    }

    try {
      JSONArray mustNotHave = new JSONArray(filter);

      for (int i = 0; i < mustNotHave.length(); ++i) {
        // Patterns are lower-cased, and String.matches needs the whole permission to match. So
        // "send_sms" matches android.permission.SEND_SMS after normalization, but "sms" does not.
        String forbidden =
            mustNotHave.get(i).toString().toLowerCase(Locale.getDefault());
        if (TextUtils.isEmpty(forbidden)) {
          continue;
        }
        for (String permission : manifestHashes) {
          permission = normalizePermission(permission);
          if (permission.matches(forbidden)) {
            return false;
          }
        }
      }
      return true;
    } catch (JSONException e) {
      return false;
    }
  }

  /**
   * A null target or a non-URL kind gives UNKNOWN. For a URL, the first infected or PUA status
   * returns at once and reports a fixed name with code 3 or 4. Otherwise a clean status anywhere
   * beats 101, which gives UNDETECTED.
   */
  public static ScanVerdict evaluateUrl(UrlTarget
                                            urlTarget, List <LookupEntry> refreshList, DetectionListener listenerAdapter) {
    if (urlTarget == null) {
      return new com.telteno.ufo.scanner.ScanHelper.ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN, ScanVerdict.Reason.NORMAL);
    }

    if (urlTarget.getKind() == ScanKinds.Kind.URL) {

      boolean clean = false;
      boolean undetected = false;

      // Only urlTarget is null-checked, so refreshList must be non-null here.
      for (LookupEntry entry : refreshList) {
        final int status = entry.status;

        boolean suspicious = status >= 90 && status <= 100;
        if (suspicious) {
          listenerAdapter.onDetection("Malicious URL", 3);
          return new com.telteno.ufo.scanner.ScanHelper
              .ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED,
              com.telteno.ufo.scanner.ScanHelper.ScanVerdict.Reason.NORMAL);
        }

        boolean phishing = status >= 10 && status <= 89;
        if (phishing) {
          listenerAdapter.onDetection("Potentially malicious URL", 4);
          return new com.telteno.ufo.scanner.ScanHelper
              .ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.INFECTED_PUA,
              com.telteno.ufo.scanner.ScanHelper.ScanVerdict.Reason.NORMAL);
        }

        // Clean statuses do not return at once here, so a later 90–100 entry still wins. E.g. {2,
        // 95} gives INFECTED, {101, 4} gives CLEAN and {101} alone gives UNDETECTED.
        if (status >= 0 && status <= 9 || status == 101) {
          if (status == 101) {
            undetected = true;
          } else {
            clean = true;
          }
        }
      }
      if (clean) {
        return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN, com.telteno.ufo.scanner
            .ScanHelper.ScanVerdict.Reason.NORMAL);
      } else if (undetected) {
        return new ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNDETECTED, com.telteno.ufo.scanner
            .ScanHelper.ScanVerdict.Reason._101);
      }

      return new com.telteno.ufo.scanner.ScanHelper
          .ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN, com.telteno.ufo.scanner.ScanHelper
          .ScanVerdict.Reason.NORMAL);

    } else {
      return new com.telteno.ufo.scanner.ScanHelper
          .ScanVerdict(com.telteno.ufo.FsAccessibilityService.ScanVerdict.UNKNOWN, com.telteno.ufo.scanner.ScanHelper
          .ScanVerdict.Reason.NORMAL);
    }
  }

}
