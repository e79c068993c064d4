/*
 * A department passed between screens; it has no fields yet.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class Department implements Serializable {
}
