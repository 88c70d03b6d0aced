/*
 * Builds a fixed catalogue of 33 ImportSource entries once, at class initialisation, and exposes
 * it through getAll. Each entry pairs a display name with a SourceType and two ExportFormat lists,
 * which the locals call the formats and the preferred list. Many display names share one
 * SourceType, so the type alone does not identify an entry; the name and list position do. All
 * entries are created first and only then stored into the array by index, and that index order is
 * the order callers see.
 */
package com.belnorex.core.sources;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * All members are static. The list is complete before getAll can first run, because the static
 * block finishes during class initialisation.
 */
public final class ImportSources {
    /**
     * Assigned once by the static block and never reassigned. getAll hands out this same object,
     * so every caller shares one list.
     */
    @NotNull
    private static final List<ImportSource> receiverList;

    static {
        // Sized for exactly 33 entries, indices 0 to 32. Adding a source means raising this size
        // and adding its assignment below; otherwise a slot stays null or the store throws
        // ArrayIndexOutOfBoundsException.
        ImportSource[] sources = new ImportSource[33];
        SourceType saferPassType = SourceType.SAFERPASS;
        // The CSV and JSON constants are read once into locals and reused by every entry below.
        // Each entry offering both lists CSV first.
        ExportFormat[] jsonFormats = new ExportFormat[2];
        ExportFormat csv = ExportFormat.CSV;
        jsonFormats[0] = csv;
        ExportFormat json = ExportFormat.JSON;
        jsonFormats[1] = json;
        // Entry 0 builds its two-format list from an explicit array, while later entries pass the
        // two constants as separate arguments. Both forms give CSV then JSON.
        List<ExportFormat> formats5 = CollectionsKt.listOf(jsonFormats);
        List<ExportFormat> preferredList8 = CollectionsKt.listOf(json);
        // Entries 0 to 11, plus 23, 24, 27 and 28, share the SourceType read at the top of the
        // block. Apart from entry 9, they all offer CSV and JSON and prefer JSON alone.
        ImportSource source0 = new ImportSource("SaferPass", saferPassType, formats5, preferredList8);
        List<ExportFormat> formats6 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList9 = CollectionsKt.listOf(json);
        ImportSource source1 = new ImportSource("AT&T ActiveArmor", saferPassType, formats6, preferredList9);
        List<ExportFormat> formats7 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList10 = CollectionsKt.listOf(json);
        ImportSource source2 = new ImportSource("Gestor de contraseñas - SIT", saferPassType, formats7, preferredList10);
        List<ExportFormat> formats8 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList11 = CollectionsKt.listOf(json);
        ImportSource source3 = new ImportSource("Gestor de contraseñas - Telnor", saferPassType, formats8, preferredList11);
        List<ExportFormat> formats9 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList12 = CollectionsKt.listOf(json);
        ImportSource source4 = new ImportSource("Gestor de contraseñas - Claro", saferPassType, formats9, preferredList12);
        List<ExportFormat> formats10 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList13 = CollectionsKt.listOf(json);
        ImportSource source5 = new ImportSource("ByePass", saferPassType, formats10, preferredList13);
        List<ExportFormat> formats11 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList14 = CollectionsKt.listOf(json);
        ImportSource source6 = new ImportSource("Panda Dome Passwords", saferPassType, formats11, preferredList14);
        List<ExportFormat> formats12 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList15 = CollectionsKt.listOf(json);
        ImportSource source7 = new ImportSource("PassWatch", saferPassType, formats12, preferredList15);
        List<ExportFormat> formats13 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList16 = CollectionsKt.listOf(json);
        ImportSource source8 = new ImportSource("Bitdefender Password Manager", saferPassType, formats13, preferredList16);
        // Entry 9 breaks that pattern: it has the same shared type but offers CSV only and has an
        // empty preferred list.
        List<ExportFormat> formats14 = CollectionsKt.listOf(csv);
        List<ExportFormat> preferredList17 = CollectionsKt.emptyList();
        ImportSource source9 = new ImportSource("Bitdefender Wallet", saferPassType, formats14, preferredList17);
        List<ExportFormat> formats15 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList18 = CollectionsKt.listOf(json);
        ImportSource source10 = new ImportSource("SFR Cybersécurité - Password", saferPassType, formats15, preferredList18);
        List<ExportFormat> formats16 = CollectionsKt.listOf(csv, json);
        List<ExportFormat> preferredList19 = CollectionsKt.listOf(json);
        ImportSource source11 = new ImportSource("ESET Password Manager v3", saferPassType, formats16, preferredList19);
        // A second shared type starts here and is used by entries 12 and 16. Both offer XML only
        // and prefer nothing.
        SourceType stickyPasswordType = SourceType.STICKYPASSWORD;
        List<ExportFormat> formats17 = CollectionsKt.listOf(ExportFormat.XML);
        List<ExportFormat> preferredList = CollectionsKt.emptyList();
        ImportSource source12 = new ImportSource("ESET Password Manager v2", stickyPasswordType, formats17, preferredList);
        // Every preferred list from here on is empty except those of entries 23, 24, 27 and 28. In
        // all, fifteen entries carry a preference, each of them a JSON preference within the first
        // shared type.
        List<ExportFormat> formats18 = CollectionsKt.listOf(csv, ExportFormat.TXT);
        List<ExportFormat> preferredList2 = CollectionsKt.emptyList();
        ImportSource source13 = new ImportSource("LastPass", SourceType.LASTPASS, formats18, preferredList2);
        List<ExportFormat> formats19 = CollectionsKt.listOf(csv);
        List<ExportFormat> preferredList3 = CollectionsKt.emptyList();
        ImportSource source14 = new ImportSource("1Password", SourceType.ONEPASSWORD, formats19, preferredList3);
        List<ExportFormat> formats20 = CollectionsKt.listOf(csv);
        List<ExportFormat> preferredList4 = CollectionsKt.emptyList();
        ImportSource source15 = new ImportSource("Dashlane", SourceType.DASHLANE, formats20, preferredList4);
        List<ExportFormat> formats21 = CollectionsKt.listOf(ExportFormat.XML);
        List<ExportFormat> preferredList5 = CollectionsKt.emptyList();
        ImportSource source16 = new ImportSource("StickyPassword", stickyPasswordType, formats21, preferredList5);
        List<ExportFormat> formats22 = CollectionsKt.listOf(csv);
        List<ExportFormat> preferredList6 = CollectionsKt.emptyList();
        ImportSource source17 = new ImportSource("Chrome", SourceType.CHROME, formats22, preferredList6);
        List<ExportFormat> formats23 = CollectionsKt.listOf(csv);
        List<ExportFormat> preferredList7 = CollectionsKt.emptyList();
        ImportSource source18 = new ImportSource("Firefox", SourceType.FIREFOX, formats23, preferredList7);
        // From this entry on, the lists are built inline instead of through locals; the resulting
        // entries have the same shape.
        ImportSource source19 = new ImportSource("Edge", SourceType.EDGE, CollectionsKt.listOf(csv), CollectionsKt.emptyList());
        ImportSource source20 = new ImportSource("Bitwarden", SourceType.BITWARDEN, CollectionsKt.listOf(new ExportFormat[]{csv, json}), CollectionsKt.emptyList());
        ImportSource source21 = new ImportSource("KeePass 2.x", SourceType.KEEPASS, CollectionsKt.listOf(ExportFormat.XML), CollectionsKt.emptyList());
        // Entry 22 is the only one offering FSK.
        ImportSource source22 = new ImportSource("Example Vault", SourceType.TELTENO, CollectionsKt.listOf(ExportFormat.FSK), CollectionsKt.emptyList());
        // Entries 23, 24, 27 and 28 return to the first shared type, so that type's entries are
        // not contiguous in the list.
        ImportSource source23 = new ImportSource("AuthPoint", SourceType.SAFERPASS, CollectionsKt.listOf(csv, json), CollectionsKt.listOf(json));
        ImportSource source24 = new ImportSource("AIP Password Manager", SourceType.SAFERPASS, CollectionsKt.listOf(csv, json), CollectionsKt.listOf(json));
        // TXT appears only here and in entry 13, where it follows CSV.
        ImportSource source25 = new ImportSource("Kaspersky", SourceType.KASPERSKY, CollectionsKt.listOf(ExportFormat.TXT), CollectionsKt.emptyList());
        ImportSource source26 = new ImportSource("Roboform", SourceType.ROBOFORM, CollectionsKt.listOf(csv), CollectionsKt.emptyList());
        ImportSource source27 = new ImportSource("Total Password", SourceType.SAFERPASS, CollectionsKt.listOf(csv, json), CollectionsKt.listOf(json));
        ImportSource source28 = new ImportSource("Carrier Shield", SourceType.SAFERPASS, CollectionsKt.listOf(csv, json), CollectionsKt.listOf(json));
        ImportSource source29 = new ImportSource("SafeInCloud", SourceType.SAFEINCLOUD, CollectionsKt.listOf(csv, ExportFormat.XML), CollectionsKt.emptyList());
        // Entries 30 and 31 are the only ones whose sole format is JSON.
        ImportSource source30 = new ImportSource("Enpass", SourceType.ENPASS, CollectionsKt.listOf(json), CollectionsKt.emptyList());
        ImportSource source31 = new ImportSource("Keeper", SourceType.KEEPER, CollectionsKt.listOf(json), CollectionsKt.emptyList());
        ImportSource source32 = new ImportSource("Apple keychain", SourceType.APPLEKEYCHAIN, CollectionsKt.listOf(csv), CollectionsKt.emptyList());
        // Index i always receives source i, so array order follows the numbering of the locals;
        // reordering these lines reorders what getAll returns.
        sources[0] = source0;
        sources[1] = source1;
        sources[2] = source2;
        sources[3] = source3;
        sources[4] = source4;
        sources[5] = source5;
        sources[6] = source6;
        sources[7] = source7;
        sources[8] = source8;
        sources[9] = source9;
        sources[10] = source10;
        sources[11] = source11;
        sources[12] = source12;
        sources[13] = source13;
        sources[14] = source14;
        sources[15] = source15;
        sources[16] = source16;
        sources[17] = source17;
        sources[18] = source18;
        sources[19] = source19;
        sources[20] = source20;
        sources[21] = source21;
        sources[22] = source22;
        sources[23] = source23;
        sources[24] = source24;
        sources[25] = source25;
        sources[26] = source26;
        sources[27] = source27;
        sources[28] = source28;
        sources[29] = source29;
        sources[30] = source30;
        sources[31] = source31;
        sources[32] = source32;
        // The list is built only after all 33 slots are filled, so no null slot is exposed as long
        // as every assignment above stays in place.
        receiverList = CollectionsKt.listOf(sources);
    }

    /**
     * Returns the shared list directly, without copying, so repeated calls give the same object
     * with the same 33 entries in index order.
     */
    @NotNull
    public static final List<ImportSource> getAll() {
        return receiverList;
    }
}
