;; Tests nesting measurements for C-style code, preprocessor #if/#else branches included, and for
;; Python, where nesting follows indentation. Results give the depth as a string, a nesting shape
;; listing each block's size, depth and start line, and complex conditionals with their branch
;; counts.
(ns hotspots-x-ray.recommendations.complexity.nested-complexity-test
  (:require [clojure.test :refer [deftest is testing]]
            [hotspots-x-ray.recommendations.complexity.special-case.nested-cpp-is-preproc-aware :refer [cstyle-parser]]
            [hotspots-x-ray.recommendations.complexity.special-case.nested-python-considers-whitespace :refer [parse-nested-python-complexity-for]]))

(deftest c-style-nesting
  (let [r (cstyle-parser "a.c" (str "int f(int x) {\n  if (x > 1 && x < 5 || x == 9) {\n"
                                    "    for (;;) {\n      while (x) { x--; }\n    }\n  }\n}\n"))]
    (is (= "3" (:nested-complexity r)))
    (is (= [{:loc 5 :depth 1 :start-line 2} {:loc 3 :depth 2 :start-line 3} {:loc 1 :depth 3 :start-line 4}]
           (:nesting-shape r)))
    ;; One branch per operand joined by && or ||: three operands give 3.
    (is (= [{:start-line 2 :end-line 2 :branches 3}] (:complex-conditionals r)))))

(def shallow "  if (a) {\n    x();\n  }\n")
(def deep "  if (b) {\n    while (c) {\n      if (d) { y(); }\n    }\n  }\n")

(deftest preprocessor-branches
  (testing "the deeper branch counts, whichever side of #else it is on"
    ;; deep nests if, while, if (3) and shallow only if (1); the result is 3 whichever side deep is
    ;; on.
    (is (= "3" (:nested-complexity (cstyle-parser "b.c" (str "void g() {\n#ifdef A\n" shallow "#else\n" deep "#endif\n}\n")))))
    (is (= "3" (:nested-complexity (cstyle-parser "b.c" (str "void g() {\n#if A\n" deep "#else\n" shallow "#endif\n}\n"))))))
  (testing "both branches' shapes are kept"
    ;; Shapes follow branch order: shallow's if at depth 1, then deep's if, while and if at 1, 2,
    ;; 3.
    (is (= [1 1 2 3] (map :depth (:nesting-shape (cstyle-parser "b.c" (str "void g() {\n#ifndef A\n" shallow "#else\n" deep "#endif\n}\n")))))))
  (testing "without #else only the if-branch is parsed"
    ;; Without #else the result comes from the #ifdef branch alone.
    (is (= "1" (:nested-complexity (cstyle-parser "b.c" (str "void g() {\n#ifdef A\n" shallow "#endif\n}\n")))))))

(deftest python-functions
  (let [py (str "class A:\n    def m(self, x):\n        if x and y or z:\n            for i in x:\n"
                "                print(i)\n        return 1\n\ndef flat(a):\n    return a\n")
        [m flat missing] (parse-nested-python-complexity-for "a.py" py [{:name "A.m"} {:name "flat"} {:name "gone"} {:name "f()"}])]
    (is (= {:name "A.m" :nested-complexity "2"
            :nesting-shape [{:loc 3 :depth 1 :start-line 3} {:loc 2 :depth 2 :start-line 4}]
            :complex-conditionals [{:start-line 3 :end-line 3 :branches 3 :absolute-line-numbers true}]}
           m))
    (testing "no nesting, or no such function, gives depth 0; a name without a word ending is dropped"
      (is (= "0" (:nested-complexity flat)))
      (is (= {:name "gone" :nested-complexity "0" :nesting-shape [] :complex-conditionals []} missing))
      ;; f() is dropped, so four names give three results.
      (is (= 3 (count (parse-nested-python-complexity-for "a.py" py [{:name "A.m"} {:name "flat"} {:name "gone"} {:name "f()"}])))))))
