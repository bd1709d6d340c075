package com.quaderia.sdk;

/**
 * Why a promotion could not be presented.
 */
public enum PromotionPresentFailedReason
{
   INVALID_CHARACTERS,
   NO_PROMOTION
}
