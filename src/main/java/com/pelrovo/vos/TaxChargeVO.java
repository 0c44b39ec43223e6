package com.pelrovo.vos;

/**
 * Tax charge of a checkout. The review screen only creates one; no member is read.
 */
public class TaxChargeVO {
}
