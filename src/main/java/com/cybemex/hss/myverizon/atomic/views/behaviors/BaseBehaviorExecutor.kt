/*
 * Empty marker interface that declares no members.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

interface BaseBehaviorExecutor
