/*
 * Empty marker type that ModuleRegistry loads through ServiceLoader and searches by subtype.
 */
package modules

interface Module {}
