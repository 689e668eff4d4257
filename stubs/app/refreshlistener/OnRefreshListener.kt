// (Empty: refreshlistener is declared in src/main/java by another helper; this file only keeps its ring.txt entry valid.)
package refreshlistener
