/*
 * Fixed set of four horizontal compass directions, without up or down.
 */
package com.pelnobex.buyableplayerchests.enumeration;

public enum BlockFace {
  /**
   * Ordinals follow declaration order: NORTH 0, SOUTH 1, EAST 2, WEST 3.
   */
  NORTH, SOUTH, EAST, WEST;
}
