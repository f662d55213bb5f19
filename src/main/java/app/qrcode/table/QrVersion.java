/*
 * Holds a fixed table of thirty symbol versions, each pairing a grid size and a data region size
 * with an error correction layout. The layout is an EcBlocks value holding a per-block error
 * correction count and one or two EcBlockGroup entries, each giving a block count and data
 * codewords per block. QrVersion sums these once in its constructor into codewordCount. The
 * entries are shared through the static VERSIONS array, and all their fields are final.
 */
package app.qrcode.table;

public final class QrVersion {

  /**
   * The number as listed in VERSIONS; toString returns only this value.
   */
  public final int number;
  /**
   * Sizes are stored as given and not checked against each other. In VERSIONS, width and height
   * are equal for numbers 1 to 24 and differ for 25 to 30.
   */
  public final int gridWidth;
  public final int gridHeight;
  public final int dataWidth;
  public final int dataHeight;
  public final EcBlocks ecBlocks;
  /**
   * Total codewords across all blocks, data plus error correction, fixed at construction.
   */
  public final int codewordCount;

  public QrVersion(
      int number, int gridWidth, int gridHeight, int dataWidth, int dataHeight, EcBlocks ecBlocks) {
    this.number = number;
    this.gridWidth = gridWidth;
    this.gridHeight = gridHeight;
    this.dataWidth = dataWidth;
    this.dataHeight = dataHeight;
    this.ecBlocks = ecBlocks;

    // Each block holds its data codewords plus the shared count of error correction codewords.
    int total = 0;
    int ecCodewords = ecBlocks.ecCodewordsPerBlock;
    // For number 1, one block of 3 data plus 5 error correction codewords gives 8. For number 24,
    // 8 blocks of 156 and 2 blocks of 155, each with 62 more, give 8 × 218 + 2 × 217 = 2178.
    for (EcBlockGroup ecBlockGroup : ecBlocks.groups) {
      total +=
          ecBlockGroup.blockCount * (ecBlockGroup.dataCodewordsPerBlock + ecCodewords);
    }
    this.codewordCount = total;
  }

  @Override
  public final String toString() {
    return String.valueOf(number);
  }

	/**
	 * Entries appear in number order from 1 to 30, so the entry at index i has number i + 1.
	 */
	public final static QrVersion[] VERSIONS = new QrVersion[]{
			new QrVersion(1, 10, 10, 8, 8, new EcBlocks(5, new EcBlockGroup(1, 3))),
			new QrVersion(2, 12, 12, 10, 10, new EcBlocks(7, new EcBlockGroup(1, 5))),
			new QrVersion(3, 14, 14, 12, 12, new EcBlocks(10, new EcBlockGroup(1, 8))),
			new QrVersion(4, 16, 16, 14, 14, new EcBlocks(12, new EcBlockGroup(1, 12))),

			new QrVersion(5, 18, 18, 16, 16, new EcBlocks(14, new EcBlockGroup(1, 18))),
			new QrVersion(6, 20, 20, 18, 18, new EcBlocks(18, new EcBlockGroup(1, 22))),
			new QrVersion(7, 22, 22, 20, 20, new EcBlocks(20, new EcBlockGroup(1, 30))),
			new QrVersion(8, 24, 24, 22, 22, new EcBlocks(24, new EcBlockGroup(1, 36))),

			new QrVersion(9, 26, 26, 24, 24, new EcBlocks(28, new EcBlockGroup(1, 44))),
			new QrVersion(10, 32, 32, 14, 14, new EcBlocks(36, new EcBlockGroup(1, 62))),
			new QrVersion(11, 36, 36, 16, 16, new EcBlocks(42, new EcBlockGroup(1, 86))),
			new QrVersion(12, 40, 40, 18, 18, new EcBlocks(48, new EcBlockGroup(1, 114))),

			new QrVersion(13, 44, 44, 20, 20, new EcBlocks(56, new EcBlockGroup(1, 144))),
			new QrVersion(14, 48, 48, 22, 22, new EcBlocks(68, new EcBlockGroup(1, 174))),
			new QrVersion(15, 52, 52, 24, 24, new EcBlocks(42, new EcBlockGroup(2, 102))),
			new QrVersion(16, 64, 64, 14, 14, new EcBlocks(56, new EcBlockGroup(2, 140))),

			new QrVersion(17, 72, 72, 16, 16, new EcBlocks(36, new EcBlockGroup(4, 92))),
			new QrVersion(18, 80, 80, 18, 18, new EcBlocks(48, new EcBlockGroup(4, 114))),
			new QrVersion(19, 88, 88, 20, 20, new EcBlocks(56, new EcBlockGroup(4, 144))),
			new QrVersion(20, 96, 96, 22, 22, new EcBlocks(68, new EcBlockGroup(4, 174))),

			new QrVersion(21, 104, 104, 24, 24, new EcBlocks(56, new EcBlockGroup(6, 136))),
			new QrVersion(22, 120, 120, 18, 18, new EcBlocks(68, new EcBlockGroup(6, 175))),
			new QrVersion(23, 132, 132, 20, 20, new EcBlocks(62, new EcBlockGroup(8, 163))),
			new QrVersion(24, 144, 144, 22, 22, new EcBlocks(new EcBlockGroup(8, 156), new EcBlockGroup(2, 155))),

      new QrVersion(25, 8, 18, 6, 16, new EcBlocks(7, new EcBlockGroup(1, 5))),
			new QrVersion(26, 8, 32, 6, 14, new EcBlocks(11, new EcBlockGroup(1, 10))),
			new QrVersion(27, 12, 26, 10, 24, new EcBlocks(14, new EcBlockGroup(1, 16))),
			new QrVersion(28, 12, 36, 10, 16, new EcBlocks(18, new EcBlockGroup(1, 22))),
			
			new QrVersion(29, 16, 36, 14, 16, new EcBlocks(24, new EcBlockGroup(1, 32))),
			new QrVersion(30, 16, 48, 14, 22, new EcBlocks(28, new EcBlockGroup(1, 49))),
	};

  /**
   * An error correction layout in which every block of every group carries the same
   * ecCodewordsPerBlock.
   */
  public static final class EcBlocks {

    public final int ecCodewordsPerBlock;
    public final EcBlockGroup[] groups;

    public EcBlocks(int ecCodewordsPerBlock, EcBlockGroup ecBlockGroup) {
      this.groups = new EcBlockGroup[]{ecBlockGroup};
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
    }

    /**
     * Two-group form, used in VERSIONS only by number 24; it sets the error correction count to 62
     * per block instead of taking it as an argument.
     */
    public EcBlocks(EcBlockGroup ecBlockGroup1, EcBlockGroup ecBlockGroup2) {
      this.groups = new EcBlockGroup[]{ecBlockGroup1, ecBlockGroup2};
      this.ecCodewordsPerBlock = 62;
    }
    
  }

  /**
   * A run of blockCount blocks that each hold dataCodewordsPerBlock data codewords.
   */
  public static final class EcBlockGroup {

    public final int blockCount;
    public final int dataCodewordsPerBlock;

    public EcBlockGroup(int blockCount, int dataCodewordsPerBlock) {
      this.blockCount = blockCount;
      this.dataCodewordsPerBlock = dataCodewordsPerBlock;
    }
    
  }
}
